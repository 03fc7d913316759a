/*
 * A single Retrofit call, resolved from the host root because of its leading slash, that fetches a
 * HasContactCenterResponse.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.teleagent.HasContactCenterResponse
import retrofit2.http.GET

interface ContactCenterApi {

    @GET("/PublicAPI/ContactCenter/UniteClient/api/v2/client")
    fun hasContactCenter(): Single<HasContactCenterResponse>

}
