/*
 * Keeps an agent session alive by sending a stored token from a WorkManager job that reschedules
 * itself after each attempt while a token remains. enqueueWork schedules one delayed run that
 * needs a connected network, under a unique name that replaces any pending run. createWork sends
 * the token and uses the position of the response's error to choose between rescheduling,
 * stopping, or clearing the keep-alive state. cancelWork stops the loop by removing the work under
 * that same name.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.teleagent.ITeleAgentKeepAliveRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class AgentKeepAliveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val agentRepository: ITeleAgentKeepAliveRepository,
    private val workerAnalytics: WorkerAnalyticsHelper
) : RxWorker(context, workerParams) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging)

    override fun createWork(): Single<Result> {
        // Analytics are sent on every run, before the token is checked.
        workerAnalytics.sendWorkerAction(WORKER_NAME)
        return agentRepository.getKeepAliveToken().run {
            // With no stored token there is nothing to send, so the run fails and nothing is
            // rescheduled, which ends the loop.
            if (this.isEmpty()) {
                Single.just(Result.failure())
            } else {
                agentRepository.sendKeepAlive(this)
                    .map { keepAliveResponse ->
                        // response codes are told apart by their position in Code
                        when (keepAliveResponse.error?.ordinal) {
                            // Ordinal 1 counts as success. The token is read again instead of
                            // reusing the one just sent, so a token removed since sending stops
                            // the loop.
                            1 -> {
                                if (agentRepository.getKeepAliveToken().isNotEmpty()) {
                                    enqueueWork(applicationContext)
                                }
                                Result.success()
                            }
                            // Ordinal 2 clears the keep-alive state and schedules nothing, so the
                            // loop ends here.
                            2 -> {
                                agentRepository.clearKeepAlive()
                                Result.failure()
                            }
                            else -> {
                                // Any other ordinal, a null error included, is reported as failure
                                // but still reschedules while a token is stored.
                                if (agentRepository.getKeepAliveToken().isNotEmpty()) {
                                    enqueueWork(applicationContext)
                                }
                                Result.failure()
                            }
                        }
                    }.onErrorReturn {
                        // A thrown error from sending is logged and ends in failure without
                        // rescheduling, so the loop stays stopped until enqueueWork is called
                        // again.
                        logger.logWarning("Failed to get keep-alive response with exception: ${it.message}")
                        Result.failure()
                    }.subscribeOn(Rx3Schedulers.ioScheduler)
            }
        }
    }

    companion object {

        private const val WORKER_NAME = "AgentKeepAliveWorker"
        private const val WORK_NAME = "AgentKeepAliveRxWorker"

        fun enqueueWork(appContext: Context) {
            // One run after KEEP_ALIVE_DELAY_TIME minutes, started only when a network is
            // connected; with the constant at 5, the next send comes at least five minutes later.
            val workRequest = OneTimeWorkRequestBuilder<AgentKeepAliveWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInitialDelay(KEEP_ALIVE_DELAY_TIME, TimeUnit.MINUTES)
                .build()
            // REPLACE drops any run still pending under WORK_NAME, so repeated calls restart the
            // delay instead of stacking runs.
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
        }

        fun cancelWork(appContext: Context) {
            WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME)
        }
    }

}
