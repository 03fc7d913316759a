/*
 * Drives the ringtone selection screen: it reads the saved ringtone source once, marks it in
 * Compose state, and saves each new choice through the ringtones interactor. Preview playback is
 * not run here; play and stop commands go out on playbackFlow, and picker launches go out on
 * navigationFlow, for the screen to act on. A softphone callback watches the call list and blocks
 * previews while certain calls exist. On back, the current source is compared with the one read at
 * construction to decide whether to log an analytics event before leaving.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import android.app.Activity
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import net.evvotec.sip.data.model.settings.DefaultSystemRingtone
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.data.model.settings.SystemRingtone
import net.evvotec.sip.domain.analytics.RingtonesAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.call.SimpleSoftphoneServiceCallback
import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.mvp.model.ringtones.DisabledByUniteCall
import net.evvotec.sip.ui.mvp.model.ringtones.Paused
import net.evvotec.sip.ui.mvp.model.ringtones.Play
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper
import net.evvotec.sip.ui.mvp.model.ringtones.Started
import net.evvotec.sip.ui.mvp.model.ringtones.Stop
import net.evvotec.sip.ui.mvp.model.ringtones.Stopped
import net.evvotec.sip.ui.mvp.transitions.profile.ringtones.SelectRingtoneScreenTransitions
import net.evvotec.sip.utils.RingtoneHelper

class SelectRingtoneViewModel(
    private val ringtonesInteractor: IRingtonesInteractor,
    private val selectRingtoneScreenTransitions: SelectRingtoneScreenTransitions,
    private val ringtoneHelper: RingtoneHelper,
    val connectionStateService: IConnectionStateService,
    private val ringtonesAnalyticsHelper: RingtonesAnalyticsHelper,
    ringtonesMapper: RingtonesMapper,
) : ViewModel() {

    /**
     * Starts empty and unselected; the init block below fills it from the stored source.
     */
    val state = mutableStateOf(
        SelectRingtoneViewState(
            embeddedRingtones = emptyList(),
            selectedEmbeddedRingtoneUri = null,
            isDefaultSystemRingtoneSelected = false,
            systemRingtoneName = null,
            isSystemRingtoneSelected = false,
            ringtonePlaybackState = Stopped,
        )
    )

    /**
     * Carries the uri to preselect in the system picker, which may be null. With no replay and one
     * buffer slot, tryEmit never suspends: an event sent while nothing collects is lost, and one
     * sent while the slot is still full is dropped.
     */
    private val navigationEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val navigationFlow: SharedFlow<Any?> = navigationEvents

    /**
     * Carries Play or Stop commands, with the same drop rules as navigationFlow.
     */
    private val playbackCommands = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val playbackFlow: SharedFlow<Any> = playbackCommands

    /**
     * Read once here; onBackClicked compares the later source against this value.
     */
    val ringtoneSource = ringtonesInteractor.getRingtone()

    /**
     * The selected system ringtone, if the ringtone source is a SystemRingtone.
     */
    private var systemRingtone: SystemRingtone? = null

    /**
     * Runs after state, ringtoneSource and systemRingtone are initialized, in declaration order;
     * if systemRingtone were declared below this block, its null initializer would overwrite the
     * value set here.
     */
    init {
        val isSystemRingtoneSelected = ringtoneSource is SystemRingtone
        val systemRingtoneName = (ringtoneSource as? SystemRingtone)?.also {
            systemRingtone = it
        }?.let { ringtoneHelper.getRingtoneTitle(uri = it.uri) }

        val embeddedRingtones = ringtonesMapper.toSortedUiEmbeddedRingtonesList(ringtonesInteractor.getRingtones())

        // Each selection flag is set from the source's type; a source of none of these types marks
        // nothing.
        state.value = state.value.copy(
            embeddedRingtones = embeddedRingtones,
            selectedEmbeddedRingtoneUri = (ringtoneSource as? EmbeddedRingtone)?.uri,
            isDefaultSystemRingtoneSelected = ringtoneSource is DefaultSystemRingtone,
            systemRingtoneName = systemRingtoneName,
            isSystemRingtoneSelected = isSystemRingtoneSelected,
        )
    }

    val softphoneServiceCallback = object : SimpleSoftphoneServiceCallback() {
        override fun onCallsListUpdated(callStates: ArrayList<CallState>) {

            // A call in state 3 stops the ringtone preview
            if (callStates.isNotEmpty()) {
                // Emits a single Stop for the first call found in state 3, even when several
                // match.
                for (callState in callStates) {
                    if (callState.callState == 3) {
                        playbackCommands.tryEmit(Stop)
                        break
                    }
                }
            }

            // Calls in states 0, 3 or 4 disable the preview until none is left
            when {
                // Example: states [1, 4] set DisabledByUniteCall; a later list [1] or an empty
                // list returns it to Stopped, while a list without those states leaves Started or
                // Stopped untouched. Within this class, ringtonePlaybackState changes only in
                // these two branches.
                callStates.isNotEmpty() && callStates.any { callState ->
                    callState.callState == 0
                            || callState.callState == 3
                            || callState.callState == 4
                } -> {
                    state.value = state.value.copy(ringtonePlaybackState = DisabledByUniteCall)
                }
                state.value.ringtonePlaybackState == DisabledByUniteCall -> {
                    state.value = state.value.copy(ringtonePlaybackState = Stopped)
                }
            }
        }
    }

    fun onPlayPauseClicked(ringtoneUri: Uri?) {
        val state = state.value
        // Clicks are ignored while previews are disabled by calls or in the Paused state.
        if (state.ringtonePlaybackState in listOf(DisabledByUniteCall, Paused)) return

        // The smart cast to Started exposes the playing uri; the local state shadows the property.
        val clickedRingtoneAlreadyPlaying = state.ringtonePlaybackState is Started && ringtoneUri != null &&
                state.ringtonePlaybackState.uri == ringtoneUri

        // Works as a toggle: tapping the ringtone that is playing, or passing null, stops it;
        // tapping another one sends Play for it, so Started(a) followed by a click on b gives
        // Play(b).
        if (ringtoneUri == null || clickedRingtoneAlreadyPlaying) {
            playbackCommands.tryEmit(Stop)
        } else {
            playbackCommands.tryEmit(Play(ringtoneUri))
        }
    }

    /**
     * Saves the default system ringtone, clears any picked system ringtone and previews the
     * default.
     */
    fun onDefaultRingtoneClicked() {
        ringtonesInteractor.setRingtone(DefaultSystemRingtone)
        systemRingtone = null
        state.value = state.value.copy(
            selectedEmbeddedRingtoneUri = null,
            isDefaultSystemRingtoneSelected = true,
            systemRingtoneName = null,
            isSystemRingtoneSelected = false,
        )
        // The preview goes through the same toggle, so a second click while the default uri plays
        // stops it; while previews are disabled the choice is still saved but nothing plays.
        onPlayPauseClicked(ringtoneHelper.getDefaultRingtoneUri())
    }

    /**
     * Opens the system picker with the picked system ringtone preselected, or nothing when none is
     * picked.
     */
    fun onSystemRingtoneClicked() {
        navigationEvents.tryEmit(systemRingtone?.uri)
    }

    /**
     * Saves an embedded ringtone as the source; the picked system ringtone is forgotten.
     */
    fun onEmbeddedRingtoneClicked(uri: Uri) {
        ringtonesInteractor.setRingtone(EmbeddedRingtone(uri))
        // Clearing it makes the next system picker open with nothing preselected.
        systemRingtone = null
    }

    /**
     * Result of the system ringtone picker. A cancelled picker changes nothing; a picked
     * "silent" entry gives a SystemRingtone with a null uri.
     */
    fun onRingtoneSelected(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing extra and a picked silent entry both yield a null uri.
        val uri: Uri? = result.data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        val picked = SystemRingtone(uri)
        ringtonesInteractor.setRingtone(picked)
        systemRingtone = picked
        state.value = state.value.copy(
            selectedEmbeddedRingtoneUri = null,
            isDefaultSystemRingtoneSelected = false,
            systemRingtoneName = ringtoneHelper.getRingtoneTitle(uri = uri),
            isSystemRingtoneSelected = true,
        )
    }

    /**
     * Reports the ringtone type only when the source differs from the one read at construction,
     * then leaves the screen. Any non-embedded source, including the default, is SYSTEM.
     */
    fun onBackClicked() {
        val source = ringtonesInteractor.getRingtone()
        // Compared with !=, so the type's equals decides; picking a ringtone and then returning to
        // the original source logs nothing if those values compare equal.
        if (ringtoneSource != source) {
            val builder = Event.Builder(EventNames.SELECT_RINGTONE)
            builder.addParam(
                ParamNames.RINGTONE_TYPE,
                if (source is EmbeddedRingtone) ParamValues.CUSTOM else ParamValues.SYSTEM
            )
            ringtonesAnalyticsHelper.analytics.logEvent(builder.build())
        }
        // Navigation back happens whether or not an event was logged.
        selectRingtoneScreenTransitions.onBackClicked()
    }
}
