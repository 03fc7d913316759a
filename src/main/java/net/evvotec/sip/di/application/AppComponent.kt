/*
 * Lists what the application-level graph exposes: shared repositories, storages, resources and the
 * Context as properties, builders for login components and call sound analytics helpers, and
 * inject methods that fill in objects created elsewhere. It also hands out app settings and the
 * signed-in user's token provider. Only isFeatureOverrideEnabled has a default body, and it reads
 * the flag through globalStorage.
 */
package net.evvotec.sip.di.application

import android.content.Context
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ISilentModeStorage
import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.di.application.login.LoginModule
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.call.CallSoundAnalyticsHelper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.gcm.RegistrationIntentService
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sip.resources.AppResources
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.service.IShortcutConfigurator
import net.evvotec.sip.workers.delegates.FcmRegistrationIntentFactoryDelegate
import net.evvotec.sip.workers.delegates.LogsUploadWorkerFactoryDelegate

interface AppComponent {
    val appStateRepository: IAppStateRepository
    val appResources: AppResources
    val userSessionManager: UserSessionManager
    val context: Context
    fun getLoginComponent(loginModule: LoginModule): LoginComponent
    fun createLoginComponent(loginModule: LoginModule): LoginComponent

    val callSoundAnalyticsHelper: CallSoundAnalyticsHelper
    fun createCallSoundAnalyticsHelper(): CallSoundAnalyticsHelper

    val shortcutConfigurator: IShortcutConfigurator
    /**
     * The inject methods receive instances that already exist, so they can only supply those
     * objects' dependencies, not construct them.
     */
    fun injectCallScapeApp(app: CallScapeApp)
    /**
     * isFeatureOverrideEnabled goes through this property on every call, so whichever instance it
     * returns is the one queried.
     */
    val globalStorage: IGlobalStorage

    /**
     * The feature-override flag kept in the global storage.
     */
    fun isFeatureOverrideEnabled(): Boolean = globalStorage.isFeatureOverrideEnabled()
    fun injectLogsUploadWorkerFactoryDelegate(logsUploadWorkerFactoryDelegate: LogsUploadWorkerFactoryDelegate)
    fun injectFcmRegistrationIntentFactoryDelegate(fcmRegistrationIntentFactoryDelegate: FcmRegistrationIntentFactoryDelegate)
    fun injectRegistrationIntentService(registrationIntentService: RegistrationIntentService)
    fun injectBaseActivity(baseActivity: BaseActivity)
    val pushTokenRepository: IPushTokenRepository
    val clientInstanceStorage: IClientInstanceStorage
    val silentModeStorage: ISilentModeStorage

    /**
     * A new view of the app settings on each call, over the shared prefs binding.
     */
    fun settings(): AppSettings

    /** The signed-in user's tokens, for requests built outside the graph (voicemail audio). */
    fun tokenProvider(): ITokenProvider
}
