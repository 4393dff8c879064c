/*
 * A Hilt-injected coroutine worker that reads an optional "trigger" string from its input data,
 * looks up the ReleaseCheckTrigger entry with that value, and always reports success.
 */
package com.elrolor.base.release

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ReleaseApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import release.ReleaseCheckTrigger

@HiltWorker
class ReleaseCheckWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val api: ReleaseApi
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val triggerName = inputData.getString("trigger")
        // firstOrNull yields null when the input has no "trigger" key or no entry's value equals
        // it.
        val trigger = ReleaseCheckTrigger.entries.firstOrNull { it.value == triggerName }
        return Result.success()
    }
}
