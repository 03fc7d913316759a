package net.evvotec.sip.domain.interactors.contactsearch

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.workers.CountryCodeChangeProcessingWorker
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class CountryCodeChangeInteractor(
    private val appContext: Context,
    private val countryCodeRepository: ICountryCodeRepository
) : ICountryCodeChangeInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Contacts)

    private var countryCodeObserver: Disposable? = null

    override fun startListeningCountryCodeChanges() {
        RxExtensions.disposeQuietly(countryCodeObserver)
        countryCodeObserver = countryCodeRepository.observeCountryCode()
            .subscribe(
                { countryCode ->
                    // Reprocess only when the code differs from the selected one
                    if (countryCodeRepository.getSelectedCountryCode() != countryCode) {
                        WorkManager.getInstance(appContext)
                            .cancelUniqueWork("CountryCodeChangeProcessingWorker")
                        WorkManager.getInstance(appContext).enqueueUniqueWork(
                            "CountryCodeChangeProcessingWorker",
                            ExistingWorkPolicy.REPLACE,
                            OneTimeWorkRequest.Builder(CountryCodeChangeProcessingWorker::class.java)
                                .setInputData(
                                    Data.Builder().putString(
                                        "countryCode",
                                        countryCode as String?
                                    ).build()
                                )
                                .build()
                        )
                    }
                },
                { throwable ->
                    logger.logThrowableWithObject(
                        throwable, "[observeCountryCodeChanges failed]", null
                    )
                }
            )
    }

    override fun stopListeningCountryCodeChanges() {
        RxExtensions.disposeQuietly(countryCodeObserver)
        WorkManager.getInstance(appContext)
            .cancelUniqueWork("CountryCodeChangeProcessingWorker")
    }
}
