/*
 * A single Retrofit call that fetches the user's account configuration and emits it once.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import retrofit2.http.GET

interface ConfigurationApi {

    @GET("common/settings/getUserAccountConfiguration")
    fun getUserAccountConfiguration(): Single<UserAccountConfiguration>
}
