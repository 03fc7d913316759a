/*
 * Retrofit interface that trades an STS token for an access token by form-encoded POST; the
 * leading slash resolves against the base URL's host root.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.model.login.AccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Single

public interface FirebirdApi {

    @POST("/ststoken")
    @FormUrlEncoded
    fun getApiToken(
        @Field("grant_type") grantType: String,
        @Field("sts_token") stsToken: String
    ): Single<AccessToken>

}
