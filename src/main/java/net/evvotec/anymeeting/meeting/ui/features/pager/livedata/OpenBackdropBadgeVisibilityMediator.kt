/*
 * Decides whether the badge is visible by caching one flag per source and recomputing from all of
 * them whenever any source emits. Raised hands or pending join requests show the badge on their
 * own. Unread messages show it only when the security settings allow chat and end-to-end
 * encryption is off. Each result goes through setDistinctValue.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.setDistinctValue
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings

class OpenBackdropBadgeVisibilityMediator(
    hasUnreadMessages: LiveData<out Boolean?>,
    meetingSecuritySettings: LiveData<MeetingSecuritySettings?>,
    endToEndEncryptionEnabled: LiveData<out Boolean?>,
    attendeeJoinRequests: LiveData<out Collection<*>?>,
    raisedHands: LiveData<out List<*>?>
) : MediatorLiveData<Boolean>() {

    private var hasUnreadMessagesValue = false
    /**
     * This flag starts true, unlike the others, so unread messages can show the badge before any
     * security settings arrive.
     */
    private var securityAllowsBadge = true
    private var endToEndEncrypted = false
    private var hasJoinRequests = false
    private var hasRaisedHands = false

    init {
        // distinctUntilChanged skips repeated equal unread values, so they do not trigger a
        // recompute. A null from this source, the join requests or the raised hands throws on its
        // !! unwrap.
        addSource(
            hasUnreadMessages.distinctUntilChanged(),
            Observer { hasUnreadMessages ->
                hasUnreadMessagesValue = hasUnreadMessages!!

                publishVisibility()
            }
        )
        addSource(
            meetingSecuritySettings,
            Observer { meetingSecuritySettings ->
                securityAllowsBadge =
                    meetingSecuritySettings != null && meetingSecuritySettings.canUseChat

                publishVisibility()
            }
        )
        addSource(
            endToEndEncryptionEnabled,
            Observer { enabled ->
                endToEndEncrypted = enabled == true

                publishVisibility()
            }
        )
        addSource(
            attendeeJoinRequests,
            Observer { attendeeJoinRequests ->
                hasJoinRequests = attendeeJoinRequests!!.isNotEmpty()

                publishVisibility()
            }
        )
        addSource(
            raisedHands,
            Observer { raisedHands ->
                hasRaisedHands = raisedHands!!.isNotEmpty()

                publishVisibility()
            }
        )
    }

    private fun publishVisibility() {
        // For example, no raised hands, no join requests, unread messages, chat allowed and
        // encryption on gives false; one raised hand alone gives true.
        setDistinctValue(
            hasRaisedHands || hasJoinRequests ||
                    (securityAllowsBadge && !endToEndEncrypted && hasUnreadMessagesValue)
        )
    }
}
