/*
 * Builds CountryCodeChangeProcessingWorker instances for the shared WorkerFactory. Each time a
 * worker is created, it pulls the contact and country code repositories and the analytics helper
 * from the signed-in user's component. contactRepository is reset before every attempt, so a
 * worker created after sign-out gets an EmptyWorker rather than repositories from an earlier
 * session.
 */
package net.evvotec.sip.workers.delegates

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.workers.CountryCodeChangeProcessingWorker
import net.evvotec.sip.workers.EmptyWorker
import net.evvotec.sip.workers.IWorkerFactoryDelegate

class CountryCodeChangeProcessingWorkerFactoryDelegate(
    private val userSessionManager: UserSessionManager
) : IWorkerFactoryDelegate {

    @Inject
    @JvmField
    var contactRepository: IContactRepository? = null

    @Inject
    lateinit var countryCodeRepository: ICountryCodeRepository

    @Inject
    lateinit var workerAnalyticsHelper: WorkerAnalyticsHelper

    /**
     * Matched case-insensitively against the class name WorkManager passes in. This must stay the
     * fully qualified name of the worker class.
     */
    override fun getWorkerName(): String = CountryCodeChangeProcessingWorker::class.java.name

    override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
        // contactRepository marks whether injection has run. countryCodeRepository and
        // workerAnalyticsHelper are lateinit and are read only after it is set, relying on the same
        // inject call. With no session the result is an EmptyWorker.
        contactRepository = null
        if (userSessionManager.checkSession()) {
            // If getUserComponent returns null, the safe call skips injection and
            // contactRepository stays null.
            userSessionManager.getUserComponent()?.injectCountryCodeChangeProcessingWorkerFactoryDelegate(this)
        }
        return contactRepository?.let {
            CountryCodeChangeProcessingWorker(
                appContext,
                workerParameters,
                it,
                countryCodeRepository,
                workerAnalyticsHelper
            )
        } ?: EmptyWorker(appContext, workerParameters)
    }
}
