/*
 * A Retrofit call that exchanges an sts_token for an AccessToken. FormUrlEncoded sends both fields
 * as a form body, and the leading slash resolves the call from the host root.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.login.AccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FirebirdApi {

    @FormUrlEncoded
    @POST("/ststoken")
    fun getApiToken(
        @Field("grant_type") grantType: String,
        @Field("sts_token") stsToken: String
    ): Single<AccessToken>
}
