/*
 * Retrofit interface for the login token endpoint. getApiToken posts a form-encoded assertion with
 * the client credentials, device id and requested scope, and emits one AccessToken.
 */
package net.evvotec.sip.data.datasource.rest.apis.api;

import io.reactivex.rxjava3.core.Single;

import net.evvotec.sip.data.model.login.AccessToken;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * Value for the grant_type field. The SCOPES_ constants below are space-separated scope lists
     * meant for the scope field.
     */
    public static final String GRANT_TYPE_JWT = "urn:ietf:params:oauth:grant-type:jwt-bearer";
    public static final String SCOPES_API = "api.services.common api.services.contacts api.services.favorites api.services.contacts-storage";
    public static final String SCOPES_IPS = "api.ips";
    public static final String SCOPES_VOICE = "api.voice api.services.contacts.voice api.communications";

    @FormUrlEncoded
    @POST("auth/connect/token")
    Single<AccessToken> getApiToken(@Field("grant_type") String grantType, @Field("assertion") String assertion, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("deviceId") String deviceId, @Field("scope") String scope);
}
