/*
 * Gathers the profile-area screen factories: a lambda builds the FmFm rule editor, while the
 * profile and silent mode screens use creator classes.
 */
package net.evvotec.sip.ui.navigation.profile

import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.fragments.profile.fmfm.FmFmEditRuleFragment

object Screens {

    /**
     * Lets Java callers call this as a plain static method on Screens.
     */
    @JvmStatic
    fun fmFmEditRuleScreen(type: FmFmSettings.Rule.Type, ruleId: Int?): FragmentScreen = FragmentScreen {
        FmFmEditRuleFragment.newInstance(type, ruleId)
    }

    fun createProfileScreen(): FragmentScreen = FragmentScreen(fragmentCreator = ProfileScreenCreator())

    fun createSilentModeSettingsScreen(): FragmentScreen =
        FragmentScreen(fragmentCreator = SilentModeSettingsScreenCreator())
}
