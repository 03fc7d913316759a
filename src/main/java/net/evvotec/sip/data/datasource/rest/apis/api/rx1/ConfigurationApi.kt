/*
 * Retrofit interface that fetches the user account configuration with one GET, emitted as a
 * Single.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.model.configuration.UserAccountConfiguration
import retrofit2.http.GET
import rx.Single

interface ConfigurationApi {

    @GET("common/settings/getUserAccountConfiguration")
    fun getUserAccountConfiguration(): Single<UserAccountConfiguration>
}
