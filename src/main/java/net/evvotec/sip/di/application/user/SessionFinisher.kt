/*
 * Cancels all WorkManager work and then stops the softphone controller, lazily inside a
 * Completable, so nothing runs until it is subscribed.
 */
package net.evvotec.sip.di.application.user

import androidx.work.WorkManager
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.interactors.call.ISoftphoneController

class SessionFinisher(
    private val workManager: WorkManager,
    private val softphoneController: ISoftphoneController
) {

    fun finishTasksAndStopSession(): Completable = Completable.fromAction {
        workManager.cancelAllWork()
        softphoneController.stop()
    }
}
