/*
 * Retrofit interface that fetches the user's licensed features with one GET.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.model.licence.UserLicenses
import retrofit2.http.GET
import rx.Single

interface UserProfileApi {

    @GET("v1/features")
    fun getUserLicenses(): Single<UserLicenses>

}
