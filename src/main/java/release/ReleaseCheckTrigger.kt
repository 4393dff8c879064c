package release

/** What started a release check (ReleaseCheckWorker's "trigger" input), by its value. */
enum class ReleaseCheckTrigger(val value: String)
