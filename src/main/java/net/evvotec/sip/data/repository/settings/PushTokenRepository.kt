/*
 * Turns Firebase's task-based token request into an RxJava Single, so callers receive the
 * messaging token or the task's exception through one stream.
 */
package net.evvotec.sip.data.repository.settings

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class PushTokenRepository(
    private val firebaseMessaging: FirebaseMessaging,
    firebaseInstallations: FirebaseInstallations
) :
    IPushTokenRepository {
    override fun getPushToken(): Single<String> {
        return Single.create<String> { emitter ->
            firebaseMessaging.getToken().addOnCompleteListener {
                // Returning after onError makes sure onSuccess is never also called for a failed
                // task. Without an executor, the Firebase completion listener runs on the main
                // thread, so results come from there and not from the io scheduler.
                it.exception?.let { e ->
                    return@addOnCompleteListener emitter.onError(e)
                }
                emitter.onSuccess(it.getResult())
            }
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }
}
