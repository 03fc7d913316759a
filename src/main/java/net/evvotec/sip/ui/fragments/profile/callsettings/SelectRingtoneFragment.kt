/*
 * Shows a ringtone chooser built with Compose and plays a preview of the chosen sound. The list
 * offers the default system ringtone, an entry that opens the platform ringtone picker, and the
 * embedded ringtones. The fragment draws the view model's state and passes every click to the view
 * model, which replies through two flows. navigationFlow opens the picker, and its result returns
 * through onRingtoneSelected. playbackFlow starts or resets the SelectedRingtonePlayer, whose
 * listener writes playback state back into viewModel.state. The player is created in
 * onViewCreated, and onStart/onStop pair the call-state callback with its removal.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import com.daldevo.unidroid.common.component.selection.RadioButton
import com.daldevo.unidroid.core.theme.UnidroidTheme
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.evvotec.sip.R
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.ui.fragments.BaseComposeFragment
import net.evvotec.sip.ui.mvp.model.ringtones.DisabledByUniteCall
import net.evvotec.sip.ui.mvp.model.ringtones.Paused
import net.evvotec.sip.ui.mvp.model.ringtones.Play
import net.evvotec.sip.ui.mvp.model.ringtones.Started
import net.evvotec.sip.ui.mvp.model.ringtones.Stopped
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModel
import net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import android.net.Uri
import net.evvotec.sip.utils.io.SelectedRingtonePlayer
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer

class SelectRingtoneFragment : BaseComposeFragment() {

    override val fragmentTag = "SelectRingtoneFragment"

    /**
     * Created lazily by the viewModels delegate; the factory receives its dependencies from
     * ProfileComponent, and if getComponent returns null the factory is used without that
     * injection.
     */
    val viewModel: SelectRingtoneViewModel by viewModels {
        SelectRingtoneViewModelFactory().also { getComponent(ProfileComponent::class.java)?.injectSelectRingtoneViewModelFactory(it) }
    }

    /**
     * Assigned in onViewCreated; a Play action or an onStop before that point would read it
     * uninitialized and throw UninitializedPropertyAccessException.
     */
    lateinit var player: SelectedRingtonePlayer

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires before the
     * fragment starts; the whole ActivityResult, cancelled ones included, goes to the view model
     * unchanged.
     */
    private val ringtonePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onRingtoneSelected(it)
    }

    @Composable
    override fun Content() {
        // Remembered once, so every later read of uiState.value in this composable goes to the
        // same holder that the listener and click code below replace via viewModel.state.value.
        val uiState = remember { viewModel.state }
        // Collection runs in the effect's own scope through launchIn(this), so it is cancelled
        // when Content leaves composition and restarted if the flow or context key changes.
        LaunchedEffect(viewModel.navigationFlow, context) {
            viewModel.navigationFlow.onEach { uri ->
                ringtonePickerLauncher.launch(
                    Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                        putExtra(
                            RingtoneManager.EXTRA_RINGTONE_TITLE,
                            getString(R.string.title_select_ringtone)
                        )

                        // A null URI leaves EXTRA_RINGTONE_EXISTING_URI unset, so the picker opens
                        // with nothing preselected; a non-null value that is not a Uri fails the
                        // cast inside the collector.
                        uri?.let {
                            putExtra(
                                RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                                uri as Uri
                            )
                        }
                    }
                )
            }.launchIn(this)
        }

        LaunchedEffect(viewModel.playbackFlow, context) {
            viewModel.playbackFlow.onEach { playbackAction ->
                if (playbackAction is Play) {
                    val uri = playbackAction.uri
                    // The URI is set before play so the player loads the newly requested sound
                    // rather than the previous one.
                    player.ringtoneUri = uri
                    // Only a true result moves the state to Started(uri); on false the playback
                    // state keeps whatever value it had.
                    val isPlaying = player.play(
                        null,
                        object : BaseAudioPlayer.Listener {
                            override fun onProgress(currentPosition: Long, duration: Long) {}

                            // Each listener callback replaces only ringtonePlaybackState in a copy
                            // of the current state, so selection fields set elsewhere are kept.
                            override fun onPrepared() {
                                viewModel.state.value = viewModel.state.value.copy(
                                    ringtonePlaybackState = Stopped
                                )
                            }

                            override fun onPause() {
                                viewModel.state.value = viewModel.state.value.copy(
                                    ringtonePlaybackState = Paused
                                )
                            }

                            // Without the check, a stop reported during a call would overwrite
                            // DisabledByUniteCall with Stopped and re-enable the preview controls.
                            override fun onStop() {
                                // A call in progress keeps playback disabled
                                if (viewModel.state.value.ringtonePlaybackState != DisabledByUniteCall) {
                                    viewModel.state.value = viewModel.state.value.copy(
                                        ringtonePlaybackState = Stopped
                                    )
                                }
                            }
                        },
                        0
                    )
                    if (isPlaying) {
                        viewModel.state.value = viewModel.state.value.copy(
                            ringtonePlaybackState = Started(uri)
                        )
                    }
                } else {
                    // Any action other than Play resets the player, which ends a running preview.
                    player.reset()
                }
            }.launchIn(this)
        }

        // Rows appear in a fixed order: the system header, the default option, the picker option,
        // the custom header, then one row per embedded ringtone.
        LazyColumn(
            modifier = Modifier
                .background(
                    UnidroidTheme.colors.screenBackground,
                    RectangleShape
                )
                .fillMaxSize()
                .testTag("ringtone_page_parent")
        ) {
            item {
                SectionHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .testTag("system_header"),
                    name = stringResource(R.string.system_ringtones_header)
                )
            }
            item {
                RingtoneOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = { viewModel.onDefaultRingtoneClicked() })
                        .padding(16.dp),
                    name = stringResource(R.string.system_ringtone_list_default_name),
                    selected = uiState.value.isDefaultSystemRingtoneSelected
                )
            }
            item {
                // A null systemRingtoneName falls back to the "not selected" string, while an
                // empty name reaches SystemRingtoneOption and hides the description line.
                SystemRingtoneOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = { viewModel.onSystemRingtoneClicked() })
                        .padding(16.dp),
                    name = stringResource(R.string.system_ringtone_list_name),
                    description = uiState.value.systemRingtoneName
                        ?: stringResource(R.string.system_ringtone_not_selected),
                    selected = uiState.value.isSystemRingtoneSelected
                )
            }
            item {
                SectionHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .testTag("custom_header"),
                    name = stringResource(R.string.custom_ringtones_header)
                )
            }
            // The view model is notified first. The four selection fields are then overwritten
            // locally, so this ringtone shows as selected and both system choices as cleared,
            // whatever onEmbeddedRingtoneClicked wrote to them. Playback of the same URI is
            // requested last. Selection compares URIs, so two entries with equal URIs would both
            // show as selected.
            items(uiState.value.embeddedRingtones) { ringtone ->
                RingtoneOption(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = {
                            val model = viewModel
                            val uri = ringtone.uri
                            model.onEmbeddedRingtoneClicked(uri)
                            model.state.value = model.state.value.copy(
                                selectedEmbeddedRingtoneUri = uri,
                                isDefaultSystemRingtoneSelected = false,
                                systemRingtoneName = null,
                                isSystemRingtoneSelected = false
                            )
                            model.onPlayPauseClicked(uri)
                        })
                        .padding(16.dp),
                    name = ringtone.name,
                    selected = ringtone.uri == uiState.value.selectedEmbeddedRingtoneUri
                )
            }
        }
    }

    /**
     * Returns true every time, after onBackClicked has run, whatever the view model decides.
     */
    override fun onBackPressed(): Boolean {
        // Report only an actually changed ringtone
        viewModel.onBackClicked()
        return true
    }

    @Composable
    fun SectionHeader(
        modifier: Modifier,
        name: String
    ) {
        Text(
            text = name,
            modifier = modifier,
            style = UnidroidTheme.typography.subtitle,
            color = UnidroidTheme.colors.disabledText
        )
    }

    @Composable
    fun RingtoneOption(
        modifier: Modifier,
        name: String,
        selected: Boolean
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                modifier = Modifier.testTag("custom_ringtone_radio_button"),
                selected = selected
            )
            Text(
                text = name,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("custom_ringtone_text"),
                style = UnidroidTheme.typography.subheading2,
                color = UnidroidTheme.colors.primaryText
            )
        }
    }

    @Composable
    fun SystemRingtoneOption(
        modifier: Modifier,
        name: String,
        description: String,
        selected: Boolean
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                modifier = Modifier.testTag("system_ringtone_radio_button"),
                selected = selected
            )
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                Text(
                    text = name,
                    modifier = Modifier.testTag("system_ringtone_text"),
                    style = UnidroidTheme.typography.subheading2,
                    color = UnidroidTheme.colors.primaryText
                )
                // Empty descriptions are skipped, so the row then shows only the name.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        modifier = Modifier.testTag("system_ringtone_description"),
                        style = UnidroidTheme.typography.paragraph2,
                        color = UnidroidTheme.colors.disabledText
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setActivityTitle(R.string.title_select_ringtone)
        // The application context keeps the player from holding the fragment's view or activity,
        // and STREAM_RING plays the preview at the ring volume.
        player = SelectedRingtonePlayer(view.context.applicationContext).apply {
            streamType = AudioManager.STREAM_RING
        }
    }

    override fun onStart() {
        super.onStart()
        // The same view model instance provides both the service and the callback, so onStop
        // removes exactly the callback added here.
        val model = viewModel
        val connectionStateService = model.connectionStateService
        // The listener is added before requestCallState(), which asks for the current calls, so a reply
        // to that request can reach it. It is removed again in onStop, which keeps the two calls
        // paired.
        connectionStateService.addCallback(model.softphoneServiceCallback)
        connectionStateService.requestCallState()
    }

    override fun onStop() {
        super.onStop()
        val model = viewModel
        model.connectionStateService.removeCallback(model.softphoneServiceCallback)
        // Resetting here stops a preview once the screen is no longer visible, because the
        // playback collector's scope may outlive this point.
        player.reset()
    }
}
