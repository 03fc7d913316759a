/*
 * Applies a country-code change by clearing all stored contacts and saving the new code from the
 * work input only after the clear succeeds. The chain logs the start and sends analytics when it
 * is subscribed. A failed clear is logged and becomes a retry. The code is stored in the success
 * hook, so a failed clear leaves the previous code in place.
 */
package net.evvotec.sip.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CountryCodeChangeProcessingWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val contactRepository: IContactRepository,
    private val countryCodeRepository: ICountryCodeRepository,
    private val workerAnalyticsHelper: WorkerAnalyticsHelper,
) : RxWorker(appContext, workerParameters) {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Contacts)

    override fun createWork(): Single<Result> {
        val countryCode = inputData.getString(PARAM_COUNTRY_CODE)
        // A missing input key throws here, before any Single is built, instead of producing a
        // Result.
        requireNotNull(countryCode) { "Processing Country Code change worker does not contain countryCode" }

        return contactRepository.clearAll()
            .toSingleDefault(Result.success())
            .onErrorReturn {
                logger.logException(
                    it,
                    "Processing Country Code change failed, countryCode:$countryCode"
                )
                // Retry makes WorkManager run the whole job again later, which clears the contacts
                // again from the start.
                Result.retry()
            }
            .doOnSubscribe {
                logger.logDebug("Processing Country Code change started, countryCode:$countryCode")
                workerAnalyticsHelper.sendWorkerAction(WORKER_NAME)
            }
            .doOnSuccess {
                // onErrorReturn comes earlier in the chain, so doOnSuccess also receives retry
                // results. This check stops the code from being saved when the clear failed.
                if (it is Result.Success) {
                    logger.logDebug("Processing Country Code change completed, countryCode:$countryCode")
                    countryCodeRepository.setCountryCode(countryCode)
                }
            }
    }

    companion object {
        const val PARAM_COUNTRY_CODE = "countryCode"
        const val WORKER_NAME = "CountryCodeChangeProcessingWorker"
    }
}
