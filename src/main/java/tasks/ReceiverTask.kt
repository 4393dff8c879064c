package tasks

import android.content.BroadcastReceiver
import android.content.Context
import com.elrolor.base.utils.LogUtils
import com.elrolor.system.HiltComponents
import com.elrolor.system.SystemApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation

/**
 * The work ParentReleasePushReceiver starts on its IO scope for a new push registration id: it
 * reports the id to the backend for the logged-in user (the user's registration_id), then finishes
 * the receiver's pending broadcast.
 */
class ReceiverTask(
    private val pendingResult: BroadcastReceiver.PendingResult?,
    private val context: Context,
    private val registrationId: String
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        try {
            val graph = (context as SystemApplication).generatedComponent() as HiltComponents.SingletonComponent
            val response = runBlocking { graph.provideParentApiServiceProvider.get().setRegistrationId(registrationId) }
            if (response.code != 1) LogUtils.warn("ReceiverTask", "registration id not kept: ${response.message}")
        } catch (e: Exception) {
            LogUtils.error("ReceiverTask", "registration id not reported", e)
        } finally {
            pendingResult?.finish()
        }
        return Unit
    }
}
