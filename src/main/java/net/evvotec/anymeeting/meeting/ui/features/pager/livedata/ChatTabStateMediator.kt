/*
 * Combines the selected tab, unread-message flag, security settings and end-to-end encryption flag
 * into one MeetingTabState for the chat tab. Each callback stores its input in a field and calls
 * publishState, which rebuilds the state from all four fields.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabState

class ChatTabStateMediator(
    selectedTab: MutableLiveData<MeetingTabDirection>,
    hasUnreadMessages: LiveData<Boolean>,
    meetingSecuritySettings: LiveData<MeetingSecuritySettings?>,
    endToEndEncryptionEnabled: LiveData<Boolean>
) : MediatorLiveData<MeetingTabState>() {

    private var hasUnreadMessages = false
    private var isChatAllowed = true
    private var isEncryptionEnabled = false
    private var isChatTabSelected = false

    init {
        addSource(selectedTab) { tab ->
            isChatTabSelected = tab == MeetingTabDirection.CHAT
            publishState()
        }
        // distinctUntilChanged keeps a repeated unread value from triggering another publish.
        addSource(hasUnreadMessages.distinctUntilChanged()) { unread ->
            this.hasUnreadMessages = unread
            publishState()
        }
        addSource(meetingSecuritySettings) { settings ->
            isChatAllowed = settings?.canUseChat == true
            publishState()
        }
        addSource(endToEndEncryptionEnabled) { encryption ->
            isEncryptionEnabled = encryption == true
            publishState()
        }
    }

    private fun publishState() {
        // For example, if chat is allowed, encryption is on and there are unread messages, the tab
        // is disabled and shows no alert. It also gets the disabled description, because that
        // check comes first.
        val isEnabled = isChatAllowed && !isEncryptionEnabled
        val isActive = isEnabled && hasUnreadMessages

        value = MeetingTabState(
            isSelected = isChatTabSelected,
            isEnabled = isEnabled,
            displayAlert = isActive,
            counter = 0,
            description = when {
                !isEnabled -> R.string.accessibilityTabButtonChatDisabled
                hasUnreadMessages -> R.string.accessibilityTabButtonChatUnread
                else -> R.string.accessibilityTabButtonChat
            }
        )
    }
}
