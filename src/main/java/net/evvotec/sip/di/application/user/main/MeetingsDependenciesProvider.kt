/*
 * Holds the inputs the meetings module needs and exposes its join, meeting and calendar bundles,
 * token and user-info providers and configured HTTP builder as lazy properties, each built on
 * first access by MeetingsDependenciesFactory with a fixed index. Building any bundle first calls
 * initializeLogging, which an AtomicBoolean limits to one run. The nested token provider converts
 * the app's tokens for one scope into the module's ApplicationToken, and the user-info provider
 * answers from the current user, fetched again on every call.
 */
package net.evvotec.sip.di.application.user.main

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.sip.deferred.CasComponentInitializer
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.common.data.auth.ITokenProvider
import net.evvotec.anymeeting.common.data.model.Configuration
import net.evvotec.anymeeting.common.data.model.auth.ApplicationToken
import net.evvotec.anymeeting.join.api.JoinDependencies
import net.evvotec.anymeeting.meeting.api.IUserInfoProvider
import net.evvotec.anymeeting.meeting.api.MeetingDependencies
import net.evvotec.logger.Analytics
import net.evvotec.logger.IAnalytics
import net.evvotec.logger.LoggerFactory
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.domain.extensions.getAvatarUrl
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt
import net.evvotec.sip.utils.log.MeetingLogger
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
public class MeetingsDependenciesProvider(
    public val refreshTokenRepository: IRefreshTokenRepository,
    public val systemSettingsRepository: ISystemSettingsRepository,
    public val okHttpClientBuilder: OkHttpClient.Builder,
    public val httpLoggingInterceptor: HttpLoggingInterceptorExt,
    public val contactRepository: IContactRepository,
    public val applicationContext: Context,
    public val meetingAnalytics: IAnalytics,
) {
    public val calendarDependencies: CalendarDependencies by lazy(
        MeetingsDependenciesFactory<CalendarDependencies>(this, 4)
    )

    public val joinDependencies: JoinDependencies by lazy(
        MeetingsDependenciesFactory<JoinDependencies>(this, 0)
    )

    public val meetingDependencies: MeetingDependencies by lazy(
        MeetingsDependenciesFactory<MeetingDependencies>(this, 1)
    )

    public val logger: ILogger by lazyLogger(
        softwareLevel = AppSoftwareLevel.Domain,
        feature = AppFeature.User.Meetings
    )

    /**
     * Set by the first initializeLogging call and shared by the three bundle builds.
     */
    public val initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read eagerly at construction, unlike the lazy properties, so applicationContext must already
     * be able to resolve resources.
     */
    public val appName: String = applicationContext.getString(2132017244)

    /**
     * The initializer's result is cast on first access; a result that is not a Configuration makes
     * the cast throw here.
     */
    public val configuration: Configuration by lazy { CasComponentInitializer(16)() as Configuration }

    public val httpClientBuilder: OkHttpClient.Builder by lazy(MeetingsDependenciesFactory<OkHttpClient.Builder>(this, 5))

    public val tokenProvider: ITokenProvider by lazy(MeetingsDependenciesFactory<ITokenProvider>(this, 2))

    public val userInfoProvider: UserInfoProvider by lazy(MeetingsDependenciesFactory<UserInfoProvider>(this, 3))

    public fun initializeLogging() {
        // getAndSet makes the check and the flag update one atomic step, so concurrent first calls
        // still run the body once; later calls skip it.
        if (!initialized.getAndSet(true)) {
            LoggerFactory.initWith(MeetingLogger())
            // The meeting's log file, which the meeting hands to LogsUploadWorker when it ends.
            LoggerFactory.printToFile = true
            LoggerFactory.startWritingLogsToFile(applicationContext)
            Analytics.initWith(applicationContext, meetingAnalytics)
        }
    }

    public companion object {
    }

    public class MeetingsTokenProvider(
        public val refreshTokenRepository: IRefreshTokenRepository,
    ) : ITokenProvider {
        override fun getRefreshedApiToken(): ApplicationToken? {
            val token = refreshTokenRepository.getApplicationToken("scope.firebird")
            // A missing token for the scope yields null rather than an empty token.
            return token?.let {
                // Expiry is received time plus lifetime, converted to milliseconds: received at
                // 1,000 s with a 3,600 s ttl gives 4,600,000 ms.
                ApplicationToken(
                    it.tokenType,
                    it.accessToken,
                    it.refreshToken,
                    null,
                    TimeUnit.SECONDS.toMillis(it.receivedDateSeconds + it.ttlSeconds),
                    it.invalid
                )
            }
        }

        /**
         * Same mapping as above, but the repository is asked to refresh instead of returning the
         * stored token.
         */
        override fun forceRefreshedApiToken(): ApplicationToken? {
            val token = refreshTokenRepository.forceRefreshApplicationToken("scope.firebird")
            return token?.let {
                ApplicationToken(
                    it.tokenType,
                    it.accessToken,
                    it.refreshToken,
                    null,
                    TimeUnit.SECONDS.toMillis(it.receivedDateSeconds + it.ttlSeconds),
                    it.invalid
                )
            }
        }
    }

    public class UserInfoProvider(
        public val contactRepository: IContactRepository,
        public val logger: ILogger,
    ) : IUserInfoProvider {

        /**
         * Login state comes from the application class, not from the contact repository.
         */
        override fun isLoggedIn(): Boolean =
            CallScapeApp.isLoggedIn()
        /**
         * Each getter reads currentContact anew, so every field asked for means a separate
         * blocking fetch.
         */
        override fun getUserEmail(): String? =
            currentContact?.details?.email
        override fun getUserName(): String? =
            currentContact?.displayName
        override fun getUserAvatar(): String? =
            currentContact?.getAvatarUrl()

        // Blocks until the current user is loaded; failures are logged and yield null.
        public val currentContact: ActiveDirectoryContact?
            get() {
                return try {
                    // Blocks the calling thread; a current user that is not an
                    // ActiveDirectoryContact throws ClassCastException, which the catch turns into
                    // null.
                    contactRepository.getCurrentUser().blockingGet() as ActiveDirectoryContact
                } catch (e: RuntimeException) {
                    logger.error(e, "[Request current user failed]", null)
                    null
                }
            }
    }
}
