/*
 * Shows a call-settings screen with two switch rows: one for call statistics and one for the new
 * SIP network registration flow. The fragment builds its view model through a factory from the
 * profile component and reads the view model's state. Each row is drawn by the shared row
 * composable, and a click sends the opposite of the current flag back to the view model. The
 * second row is disabled when the state says changes are unavailable.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.daldevo.unidroid.common.component.selection.Toggle
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.fragments.BaseComposeFragment
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModel
import net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModelFactory

class SipSettingsFragment : BaseComposeFragment() {

    /**
     * viewModels is lazy, so the factory and its getComponent call run only when the view model is
     * first used.
     */
    private val viewModel by viewModels<SipSettingsViewModel>(factoryProducer = {
        SipSettingsViewModelFactory(getComponent(ProfileComponent::class.java))
    })

    @Composable
    override fun Content() {
        // remember keeps the holder from viewModel.state across recompositions, while the flags
        // are read through state.value each time.
        val state = remember { viewModel.state }
        Column {
            // A 16dp spacer goes above each row.
            Box(modifier = Modifier.size(16f.dp))
            with(state.value) {
                // The click handler reads state.value when the click happens rather than the
                // captured checked value, so it always asks for the negation of the latest flag.
                SipSettingsComposable(
                    label = stringResource(id = R.string.show_call_stats),
                    checked = isShowCallStatisticEnabled,
                    onClick = { viewModel.onShowCallInfoItemClicked(!state.value.isShowCallStatisticEnabled) }
                )
            }
            Box(modifier = Modifier.size(16f.dp))
            with(state.value) {
                // When isNewSipRegFlowChangesAvailable is false, the row click and the toggle are
                // both disabled and the label is grayed.
                SipSettingsComposable(
                    label = stringResource(id = R.string.use_new_sip_network_registration),
                    checked = isNewSipRegFlowEnabled,
                    enabled = isNewSipRegFlowChangesAvailable,
                    onClick = { viewModel.onNewSipRegFlowItemClicked(!state.value.isNewSipRegFlowEnabled) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActivityTitle(R.string.title_call_settings)
    }

    companion object
}

/**
 * The toggle's new value is ignored. Only onClick is reported, so the switch shows whatever
 * checked the caller passes next.
 */
@Composable
fun SipSettingsComposable(
    modifier: Modifier = Modifier,
    label: String,
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The whole row is clickable; the toggle forwards its changes to the same handler.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp)
    ) {
        // A minimum height of 48dp keeps the row a usable touch target even with short text.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take the remaining width and pushes the toggle to the end.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (enabled) {
                    UnidroidTheme.colors.text.primary
                } else {
                    UnidroidTheme.colors.text.disabled
                },
                style = UnidroidTheme.typography.body
            )
            Toggle(
                checked = checked,
                enabled = enabled,
                onCheckedChange = { onClick() }
            )
        }
    }
}
