/*
 * Builds UserInfo from a profile call followed by a feature call. A non-null token goes as a
 * Bearer header to firebirdApi; otherwise firebirdHostApi is called without one. A profile failure
 * propagates and skips the feature call.
 */
package net.evvotec.calendar.data.repository.auth

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.datasource.rest.CalendarApi
import net.evvotec.calendar.data.datasource.rest.FirebirdApi
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi
import net.evvotec.calendar.data.model.calendar.FeaturesResponse
import net.evvotec.calendar.data.model.mapper.LoginDataMapper
import net.evvotec.calendar.domain.model.auth.UserInfo
import net.evvotec.calendar.domain.repository.auth.IAuthRepository

class AuthRepository @Inject constructor(
    private val firebirdApi: FirebirdApi,
    private val firebirdHostApi: FirebirdHostApi,
    private val calendarApi: CalendarApi,
    private val loginDataMapper: LoginDataMapper
) : IAuthRepository {

    override suspend fun getUserInfo(token: String?): UserInfo {
        val userResponse = if (token != null) {
            firebirdApi.getUserInfo("Bearer $token")
        } else {
            firebirdHostApi.getUserInfo()
        }
        // A failed features request leaves the features out
        val features: FeaturesResponse? = try {
            // Any failure here other than cancellation, not only HTTP errors, becomes null so user info still returns.
            calendarApi.getFeatures()
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of treating it as a missing
            // feature list.
            throw e
        } catch (e: Exception) {
            null
        }

        // The integration flag is true only when features arrived, contain a calendar integration
        // and that integration reports enabled; a null sfuEnabled counts as false.
        return UserInfo(
            userResponse.guid,
            userResponse.name,
            userResponse.email,
            userResponse.numberFree,
            userResponse.numberToll,
            userResponse.presenterPIN,
            userResponse.shortcutURL,
            userResponse.imageURL,
            userResponse.shortcutURL,
            userResponse.sfuEnabled ?: false,
            features?.findCalendarIntegration()?.getEnabled() == true
        )
    }
}
