/*
 * Supplies the co-branding logo URL as a stream that emits the cached value and then the value
 * from the account settings API. Relative remote paths are resolved against the default base URL.
 * Every emitted value is written back to storage, and a failure ends the stream with what storage
 * then holds. Calling refresh clears storage, so the next stream starts empty.
 */
package net.evvotec.sip.data.repository.about

import io.reactivex.rxjava3.core.Observable
import java.net.URI
import java.net.URISyntaxException
import java.util.Optional
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelSettingsApi
import net.evvotec.sip.data.datasource.storages.IAboutStorage
import net.evvotec.sip.data.model.userprofile.AccountSettingsNM
import net.evvotec.sip.domain.repository.about.IAboutRepository
import okhttp3.HttpUrl.Companion.toHttpUrl

@Suppress("DuplicatedCode")
class AboutRepository(
    private val api: ControlPanelSettingsApi,
    private val aboutStorage: IAboutStorage
) : IAboutRepository {

    companion object {
        private const val DEFAULT_BASE_URL = "https://api.telephony.example/"

        private const val SETTING_NAME_CO_BRANDING_LOGO_URL = "co-branding-logo-url"
    }

    override fun observeAbout(): Observable<Optional<String>> {
        // This is read once, when observeAbout is called rather than at subscription, so it
        // reflects storage at call time.
        val stored = Observable.just(Optional.ofNullable(aboutStorage.getCoBrandingLogo()))

        val remote = api.getAccountSettings()
            .map { settingsResponse: AccountSettingsNM ->
                var logoUrl: String? = null
                val logoUrlSettingName =
                    settingsResponse.items.firstOrNull { it.key == SETTING_NAME_CO_BRANDING_LOGO_URL }
                // A missing setting or a null value leaves logoUrl null, which becomes an empty
                // string below.
                logoUrlSettingName?.value?.let { logoUrlPath ->
                    // Relative paths are resolved against the default base URL
                    logoUrl = try {
                        val logoUri = URI(logoUrlPath)
                        if (!logoUri.isAbsolute) {
                            // A relative value such as "img/logo.png" is appended as path segments
                            // to the default base URL.
                            DEFAULT_BASE_URL.toHttpUrl().newBuilder().addPathSegments(logoUrlPath).build().toString()
                        } else {
                            logoUrlPath
                        }
                    } catch (ignored: URISyntaxException) {
                        // A value that cannot be parsed as a URI is also treated as relative.
                        DEFAULT_BASE_URL.toHttpUrl().newBuilder().addPathSegments(logoUrlPath).build().toString()
                    }
                }
                return@map Optional.of(logoUrl ?: "")
            }

        return Observable
            .concat<Optional<String>>(
                stored,
                remote
            )
            .doOnNext {
                // The cached value is written back too, and an empty string from the remote branch
                // is stored as an empty string, not null.
                aboutStorage.setCoBrandingLogo(it.orElse(null))
            }
            .onErrorReturn { throwable: Throwable ->
                Optional.ofNullable(
                    aboutStorage.getCoBrandingLogo()
                )
            }
    }

    /**
     * The next observeAbout call starts with an empty stored value.
     */
    override fun refresh() {
        aboutStorage.clearCoBrandingLogo()
    }
}
