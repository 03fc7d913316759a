/*
 * Turns a completed Play services task that yields an FCM token into the result of an RxJava
 * Single: a non-null token becomes success, and anything else becomes an error.
 */
package net.evvotec.sip.data.repository.settings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

class FcmTokenCompleteListener(
    private val pushTokenRepository: PushTokenRepository,
    private val emitter: SingleEmitter<String>
) : OnCompleteListener<String?> {

    override fun onComplete(task: Task<String?>) {
        with(task) {
            if (isSuccessful) {
                // A task can succeed and still carry a null result; the Single then fails instead
                // of emitting.
                result?.let { emitter.onSuccess(it) } ?: emitter.onError(IllegalStateException("Fcm token was null"))
            } else {
                exception?.let { emitter.onError(it) } ?: emitter.onError(IllegalStateException("Fcm error was null"))
            }
        }
    }
}
