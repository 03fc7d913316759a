/*
 * Retrofit interface with three form-encoded POSTs to the same connect/token endpoint, told apart
 * only by their fields. The first exchanges a token and sends an Authorization header, the second
 * uses an authorization code, and the third uses a refresh token. Each emits one AccessToken.
 */
package net.evvotec.sip.data.datasource.rest.apis.sts;

import io.reactivex.rxjava3.core.Single;

import net.evvotec.sip.data.model.login.AccessToken;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StsApi {
    @FormUrlEncoded
    @POST("connect/token")
    Single<AccessToken> exchangeToken(@Header("Authorization") String authorization, @Field("grant_type") String grantType, @Field("token") String token, @Field("scope") String scope);

    @FormUrlEncoded
    @POST("connect/token")
    Single<AccessToken> getTokenByAuthCode(@Field("acr_values") String acrValues, @Field("grant_type") String grantType, @Field("code") String code, @Field("redirect_uri") String redirectUri, @Field("scope") String scope);

    /**
     * Sends the same acr_values, redirect_uri and scope fields as the auth-code call, with
     * refresh_token in place of code.
     */
    @FormUrlEncoded
    @POST("connect/token")
    Single<AccessToken> getTokenByRefreshToken(@Field("acr_values") String acrValues, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("redirect_uri") String redirectUri, @Field("scope") String scope);
}
