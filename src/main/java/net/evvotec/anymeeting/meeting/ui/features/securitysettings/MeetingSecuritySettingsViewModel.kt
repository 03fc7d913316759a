/*
 * Holds the meeting security settings screen's state as LiveData taken from
 * IMeetingConfigInteractor, and sends changed settings back through it. The streams are obtained
 * once, when the view model is built. The derived values are mapped from them, and the E2EE
 * availability stream feeds two of them. One-shot results go out through the Event-wrapped
 * MutableLiveData fields. sendSecuritySettings suspends before writing unless told to skip the
 * wait.
 */
package net.evvotec.anymeeting.meeting.ui.features.securitysettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.ui.features.settings.model.E2EEMeetingSettingMediator
import net.evvotec.logger.Analytics

internal class MeetingSecuritySettingsViewModel(
    private val meetingConfigInteractor: IMeetingConfigInteractor
) : ViewModel() {

    val meetingRoleState = meetingConfigInteractor.getIsHost()
    val meetingLocked = meetingConfigInteractor.getMeetingSecuritySettings()
    val notesSettingsVisible = meetingConfigInteractor.getFeatureList()
        .map { it.hasNotes }
    val meetingSecurityState = meetingConfigInteractor.getChatMessages()
    val e2eeEnabled = meetingConfigInteractor.isEndToEndEncryptionEnabled()
    val e2eeAvailability = meetingConfigInteractor.getE2eeAvailability()
    val e2eeUsersLimitReached = e2eeAvailability.map { it.isUsersLimitReached }
    val e2eeButtonVisible = e2eeAvailability.map { it.isAvailable }
    /**
     * isHost() is read only when the encryption flag emits, so a later host change on its own does
     * not update this value.
     */
    val e2eeTextVisible = meetingConfigInteractor.isEndToEndEncryptionEnabled().map {
        it && meetingConfigInteractor.isHost()
    }
    /**
     * The mediator combines the enabled flag with the users-limit flag derived from the
     * availability stream.
     */
    val e2eeSettingMediator = E2EEMeetingSettingMediator(e2eeEnabled, e2eeUsersLimitReached)

    val settingsSaved = MutableLiveData<Event<Boolean>>()
    val settingsError = MutableLiveData<Event<Boolean>>()
    val userLimitMessage = MutableLiveData<Event<StringWrapper>>()

    var job: Job? = null

    companion object {
        fun logToggleEvent(key: String, boolValue: Boolean) {
            // The event name is the key exactly as given; for example, passing true logs
            // toggle_state as on.
            Analytics.logEvent("${key}") {
                putString("toggle_state", if (boolValue) "on" else "off")
            }
        }
    }

    fun showUserLimitMessage() {
        // Falls back to 30 users when the availability is not known yet
        val limit = e2eeAvailability.value?.limit ?: 30
        userLimitMessage.postEvent(StringResourceWrapper(R.string.end_to_end_encryption_users_limit, limit))
    }

    suspend fun sendSecuritySettings(skipDelay: Boolean, settings: MeetingSecuritySettings) {
        if (!skipDelay) {
            // delay is cancellable, so cancelling the calling coroutine during this second drops
            // the update entirely.
            delay(1000)
        }
        meetingConfigInteractor.updateSecuritySettings(settings)
    }
}
