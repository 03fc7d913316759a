/*
 * Declares a Retrofit service with one form-encoded POST that exchanges a signed assertion and
 * client credentials for an AccessToken, emitted once through an RxJava 1 Single. The interface
 * constants supply the grant type and the space-separated scope lists that callers pass in.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1;

import net.evvotec.sip.data.model.login.AccessToken;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Single;

public interface LoginApi {

    String GRANT_TYPE_JWT =  "urn:ietf:params:oauth:grant-type:jwt-bearer";
    String SCOPES_IPS =  "api.ips";
    String SCOPES_API =  "api.services.common api.services.contacts api.services.favorites api.services.contacts-storage";
    String SCOPES_VOICE = "api.voice api.services.contacts.voice api.communications";

    @FormUrlEncoded
    @POST("auth/connect/token")
    Single<AccessToken> getApiToken(@Field("grant_type") String grant_type,
                                    @Field("assertion") String assertion,
                                    @Field("client_id") String client_id,
                                    @Field("client_secret") String client_secret,
                                    @Field("deviceId") String deviceId,
                                    @Field("scope") String scope);
}
