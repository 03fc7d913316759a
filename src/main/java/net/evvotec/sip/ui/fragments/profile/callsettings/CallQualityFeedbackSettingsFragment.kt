/*
 * Shows a settings screen with one radio option for each of four CallQualityFeedbackRule values.
 * The view model comes from a factory that the profile component injects. Content reads the
 * currently selected rule from the view model's state and sends each tap back through selectRule,
 * so which row looks selected follows the view model rather than any local UI state. OptionItem
 * draws each row.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.daldevo.unidroid.common.component.selection.RadioButton
import com.daldevo.unidroid.core.theme.UnidroidTheme
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.ui.fragments.BaseComposeFragment
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModel
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModelFactory
import net.evvotec.sip.di.application.user.profile.ProfileComponent

class CallQualityFeedbackSettingsFragment : BaseComposeFragment() {
    /**
     * The injected factory builds the view model, scoped to this fragment.
     */
    private val viewModel: CallQualityFeedbackSettingsViewModel by viewModels {
        // The factory is built only when the view model is first requested. If getComponent
        // returns null, the safe call skips injection and the factory is used without it.
        CallQualityFeedbackSettingsViewModelFactory().also {
            getComponent(ProfileComponent::class.java)?.injectCallQualityFeedbackSettingsViewModelFactory(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActivityTitle(R.string.call_quality_feedback_settings_title)
    }

    @Composable
    override fun Content() {
        // The remember call keeps the same state holder across recompositions, while selectedRule
        // is read again from its value on every composition.
        val state = remember { viewModel.state }
        val selectedRule = state.value.selectedRule
        Column(modifier = Modifier.testTag("call_quality_feedback_settings_container")) {
            // Each row's click only reports its rule; the row turns selected once the view model's
            // state changes. At most one row matches selectedRule, and if it holds none of these
            // four values, no row is selected.
            OptionItem(
                Modifier.testTag("all_quality_feedback_settings_option_after_every_call")
                    .clickable { viewModel.selectRule(CallQualityFeedbackRule.AFTER_A_CALL) },
                stringResource(R.string.call_quality_feedback_settings_after_every_call),
                selectedRule == CallQualityFeedbackRule.AFTER_A_CALL
            )
            OptionItem(
                Modifier.testTag("all_quality_feedback_settings_option_once_a_week")
                    .clickable { viewModel.selectRule(CallQualityFeedbackRule.ONCE_A_WEEK) },
                stringResource(R.string.call_quality_feedback_settings_once_a_week),
                selectedRule == CallQualityFeedbackRule.ONCE_A_WEEK
            )
            OptionItem(
                Modifier.testTag("all_quality_feedback_settings_option_once_a_month")
                    .clickable { viewModel.selectRule(CallQualityFeedbackRule.ONCE_A_MONTH) },
                stringResource(R.string.call_quality_feedback_settings_once_a_month),
                selectedRule == CallQualityFeedbackRule.ONCE_A_MONTH
            )
            OptionItem(
                Modifier.testTag("all_quality_feedback_settings_option_never")
                    .clickable { viewModel.selectRule(CallQualityFeedbackRule.NEVER) },
                stringResource(R.string.call_quality_feedback_settings_never),
                selectedRule == CallQualityFeedbackRule.NEVER
            )
        }
    }

    // A radio button followed by the option's label
    @Composable
    fun OptionItem(modifier: Modifier, text: String, selected: Boolean) {
        // The caller's clickable comes before fillMaxWidth and padding in the chain, so the tap
        // area spans the full row width including its 16 dp padding.
        Row(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button gets only the selected flag and no click handler, so taps are
            // handled by the row's modifier.
            RadioButton(selected = selected)
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = text,
                    color = UnidroidTheme.colors.text.primary,
                    style = UnidroidTheme.typography.bodyLarge
                )
            }
        }
    }

    companion object
}
