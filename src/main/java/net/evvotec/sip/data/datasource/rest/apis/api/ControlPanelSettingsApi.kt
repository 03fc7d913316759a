/*
 * A Retrofit call for the account's settings, delivered as an Observable rather than a Single,
 * plus the key name of one setting.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.model.userprofile.AccountSettingsNM
import retrofit2.http.GET

interface ControlPanelSettingsApi {

    @GET("control-panel-settings/v1/account/_me/settings")
    fun getAccountSettings(): Observable<AccountSettingsNM>

    companion object {
        const val KEY_CO_BRANDING_LOGO_URL = "co-branding-logo-url"
    }
}
