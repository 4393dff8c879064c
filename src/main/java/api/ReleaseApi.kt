package api

/** The release service ReleaseCheckWorker is given; the worker calls none of it yet. */
interface ReleaseApi
