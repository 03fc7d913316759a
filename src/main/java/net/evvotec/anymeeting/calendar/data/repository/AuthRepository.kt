/*
 * Builds the signed-in user's profile from host info, features and identity. The suspend
 * getUserInfo fetches host info and features from the network and takes identity from cache or
 * network. It stores each under USER_INFO, USER_FEATURES and USER_IDENTITY in PrefsStorage. The
 * non-suspend getUserInfo later reads those values back without any network call.
 */
package net.evvotec.anymeeting.calendar.data.repository

import net.evvotec.anymeeting.calendar.data.datasource.rest.CalendarAuthenticatedApi
import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdAuthenticatedApi
import net.evvotec.anymeeting.calendar.data.model.calendar.FeaturesResponse
import net.evvotec.anymeeting.calendar.data.model.firebird.UserInfoData
import net.evvotec.anymeeting.calendar.data.model.mapper.LoginDataMapper
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository
import net.evvotec.anymeeting.common.data.cache.PrefsStorage
import net.evvotec.anymeeting.common.data.model.auth.UserIdentityData

class AuthRepository(
    private val firebirdAuthenticatedApi: FirebirdAuthenticatedApi,
    private val calendarAuthenticatedApi: CalendarAuthenticatedApi,
    private val loginDataMapper: LoginDataMapper,
    private val prefsStorage: PrefsStorage
) : IAuthRepository {
    override fun isSignedIn(): Boolean {
        // Signed-in state depends only on whether a calendar provider is stored. No token or user
        // info is checked.
        return prefsStorage.getString("PREF_CALENDAR_PROVIDER") != null
    }

    override suspend fun getUserInfo(clearCache: Boolean): UserInfo {
        // Host info has no try block, so a failure here reaches the caller before anything is
        // stored.
        val hostData = firebirdAuthenticatedApi.getHostInfo()
        prefsStorage.storeJsonData(hostData, "USER_INFO")
        // Features and identity are optional: any failure leaves them null
        val features = try {
            calendarAuthenticatedApi.getFeatures().also {
                // Features are stored only when the call succeeds, so a failed call keeps the
                // previously cached features.
                prefsStorage.storeJsonData(it, "USER_FEATURES")
            }
        } catch (e: Exception) {
            null
        }
        // With clearCache true, identity is neither read nor fetched and is passed as null. The
        // stored USER_IDENTITY is left in place.
        val identity = if (!clearCache) {
            try {
                // The cache is checked first, and the network is asked only when no identity is
                // stored.
                prefsStorage.getJsonData("USER_IDENTITY", UserIdentityData::class.java)
                    ?: firebirdAuthenticatedApi.getUserIdentity().also {
                        prefsStorage.storeJsonData(it, "USER_IDENTITY")
                    }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // The non-null assertion throws NullPointerException if the mapper returns null.
        return loginDataMapper.toUserInfo(hostData, features, identity)!!
    }

    override fun getUserInfo(): UserInfo? {
        val userInfo = prefsStorage.getJsonData("USER_INFO", UserInfoData::class.java)
        val features = prefsStorage.getJsonData("USER_FEATURES", FeaturesResponse::class.java)
        val identity = prefsStorage.getJsonData("USER_IDENTITY", UserIdentityData::class.java)
        // Any of the three values may be null, for example before the first successful fetch. The
        // mapper decides whether that yields a null result.
        return loginDataMapper.toUserInfo(userInfo, features, identity)
    }
}
