/*
 * Builds the rows of the profile screen's lazy list as a function object over LazyListScope. Fixed
 * items for header, presence, settings, subscription and support are always added. Contact-center,
 * developer-settings and company-logo items are added only when their state flags hold.
 */
package net.evvotec.sip.ui.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import net.evvotec.sip.ui.mvp.views.PresenceViewState
import net.evvotec.sip.ui.mvp.views.ProfileViewState

internal class ProfileListContent(
    val fragment: ProfileFragment,
    val profileState: MutableState<ProfileViewState>,
    val presenceState: MutableState<PresenceViewState>
) : (LazyListScope) -> Unit {
    /**
     * The flags are read once per invoke. For example, with only isDeveloperSettingsAvailable
     * true, six items are added: header, presence, settings, subscription, developer and support.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { ProfileHeaderWithEmail(fragment, profileState) }
        scope.item { ProfilePresence(fragment, presenceState) }
        if (presenceState.value.hasContactCenter) {
            scope.item { GoReady(fragment, presenceState) }
        }

        scope.item { SettingsItem(fragment, profileState) }
        scope.item { SubscriptionItem(fragment, profileState) }
        if (profileState.value.isDeveloperSettingsAvailable) {
            scope.item { DeveloperSettingsItem(fragment) }
        }
        scope.item { Support(fragment) }
        if (profileState.value.isCompanyLogoAvailable) {
            scope.item { CompanyLogo() }
        }
    }
}
