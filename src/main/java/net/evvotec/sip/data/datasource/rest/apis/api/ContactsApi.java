/*
 * Declares Retrofit GET calls on the address-book v3 contacts resource, each returning an i0 that
 * wraps a response model. The listing calls differ only in the scope query built into their paths,
 * and the caller supplies caching through a header or a search string.
 */
package net.evvotec.sip.data.datasource.rest.apis.api;

import app.core.sip.data.rest.model.ContactDetailsResponse;
import app.core.sip.data.rest.model.ContactsResponse;
import app.core.sip.data.rest.model.CurrentUserIdResponse;

import c0.i0;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContactsApi {

    @GET("address-book/v3/contacts")
    i0<ContactsResponse> getContacts(@Header("Cache-Control") String str);

    @GET("address-book/v3/contacts?scope=all")
    i0<ContactsResponse> getAllContacts(@Header("Cache-Control") String str);

    /**
     * Uses the same path as getContacts, but the search text goes in the query parameter instead
     * of a cache header.
     */
    @GET("address-book/v3/contacts")
    i0<ContactsResponse> searchContacts(@Query("query") String str);

    @GET("address-book/v3/contacts/{userID}")
    i0<ContactDetailsResponse> getContactDetails(@Path("userID") String str);

    @GET("address-book/v3/contacts?scope=private.external")
    i0<ContactsResponse> getExternalContacts(@Header("Cache-Control") String str);

    @GET("address-book/v3/contacts/_me?fields=id")
    i0<CurrentUserIdResponse> getCurrentUserId();
}
