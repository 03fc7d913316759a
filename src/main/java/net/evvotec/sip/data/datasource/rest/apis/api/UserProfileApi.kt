/*
 * Declares one GET call that fetches the user's licences as a single UserLicenses value.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.licence.UserLicenses
import retrofit2.http.GET

interface UserProfileApi {
    @GET("v1/features")
    fun getUserLicenses(): Single<UserLicenses>
}
