/*
 * A Hilt-injected coroutine worker whose doWork always fails at once, returning output data whose
 * "error" key holds a fixed message.
 */
package com.elrolor.base.release

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import okhttp3.OkHttpClient
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File

@HiltWorker
class ReleaseDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    httpClient: OkHttpClient
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return Result.failure(workDataOf("error" to "应用内更新已停用"))
    }

    /**
     * Deletes the partial and destination files, then builds a failure carrying the message under
     * the same "error" key that doWork uses.
     */
    private fun failureResult(
        message: String,
        partialFile: File,
        destinationFile: File
    ): Result {
        // The boolean results of delete are not checked, so a file that is already gone does not
        // stop the failure from being returned.
        partialFile.delete()
        destinationFile.delete()
        return Result.failure(workDataOf("error" to message))
    }
}
