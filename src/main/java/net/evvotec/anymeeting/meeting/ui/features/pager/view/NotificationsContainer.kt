/*
 * Shows at most one meeting notification at a time as a toast-style child view, choosing a red,
 * join-request, chat, volume or gray layout from the notification type and filling it from the
 * notification's data. showNotification compares each call with the stored current notification,
 * so repeats are ignored, and a null call animates the existing toast out. Any view ids listed on
 * the notification are wired to forward clicks, with the notification's type, the id and its data,
 * to the optional Listener. The appear animation runs only when the type differs from the previous
 * notification.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import net.evvotec.anymeeting.extensions.data.emailPattern
import net.evvotec.anymeeting.extensions.ui.animateAppear
import net.evvotec.anymeeting.extensions.ui.animateDisappear
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.databinding.ViewChatMessageToastBinding
import net.evvotec.anymeeting.meeting.databinding.ViewContentToastBinding
import net.evvotec.anymeeting.meeting.databinding.ViewGrayToastBinding
import net.evvotec.anymeeting.meeting.databinding.ViewJoinRequestToastBinding
import net.evvotec.anymeeting.meeting.databinding.ViewRedToastBinding
import net.evvotec.anymeeting.meeting.databinding.ViewVolumeToastBinding
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.ChatNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.JoinRequestNotificationData
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification

@Suppress("MagicNumber")
class NotificationsContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface Listener {
        fun onNotificationClick(type: MeetingNotification.Type, actionId: Int, data: Any?)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Last value passed to showNotification; it is used to skip repeats and is read again inside
     * the disappear callback.
     */
    private var currentNotification: MeetingNotification? = null

    var listener: Listener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun showNotification(notification: MeetingNotification?) {
        // A notification equal (by equals) to the current one, including a repeated null, changes
        // nothing.
        if (currentNotification == notification) return

        // Computed before currentNotification is overwritten. Because of this, a replacement of
        // the same type is swapped in without the appear animation.
        val typeChanged = notification?.type != currentNotification?.type

        val prevChild = getChildAt(ZERO_INDEX)
        currentNotification = notification

        if (notification == null) {
            // The old child is removed only when its disappear animation ends. The container goes
            // GONE only if no new notification has arrived by then.
            prevChild?.let { view ->
                view.animateDisappear(
                    endAction = {
                        removeView(view)
                        if (currentNotification == null) visibility = View.GONE
                    }
                )
            }
        } else {
            // A new notification replaces any child at once, even one still animating out, so at
            // most one toast remains. The container stays GONE if no view is built below.
            removeAllViews()
            visibility = View.GONE
        }
        notification ?: return
        val data = notification.data
        val viewContainer: ViewBinding? = when (notification.type) {
            MeetingNotification.Type.SCREENSHARE_INTERRUPTED_NETWORK,
            MeetingNotification.Type.LOCK,
            MeetingNotification.Type.ERROR,
            MeetingNotification.Type.SECURITY_RESTRICTIONS -> {
                ViewRedToastBinding.inflate(inflater, this, false).also { red ->
                    val text = when (data) {
                        is String -> data
                        is StringWrapper -> data.resolve(inflater.context)
                        else -> null
                    }
                    // The red layout's root is bound as the shared content-toast layout to reach
                    // its text field. Data that is neither String nor StringWrapper leaves the
                    // text null.
                    ViewContentToastBinding.bind(red.root).text.text = text
                }
            }
            MeetingNotification.Type.JOIN_REQUEST -> {
                val joinData = data as? JoinRequestNotificationData
                ViewJoinRequestToastBinding.inflate(inflater, this, false).also { join ->
                    join.text.text = joinData?.text?.resolve(inflater.context)
                    // A null email is matched as an empty string. Only a matching email passes the
                    // name and id to the avatar loader; otherwise only the avatar is given.
                    if (emailPattern.matcher(joinData?.email.orEmpty()).matches()) {
                        join.avatar.loadAvatar(
                            joinData?.avatar,
                            joinData?.name?.resolve(inflater.context),
                            joinData?.id
                        )
                    } else {
                        join.avatar.loadAvatar(joinData?.avatar, null, null)
                    }
                }
            }
            MeetingNotification.Type.CHAT_MESSAGE -> {
                val chatData = data as? ChatNotificationData
                ViewChatMessageToastBinding.inflate(inflater, this, false).also { chat ->
                    chat.title.text = chatData?.name
                    chat.text.text = chatData?.text
                    chat.privateLabel.visibility = if (chatData?.isPrivate == true) View.VISIBLE else View.GONE
                    chat.avatar.loadAvatar(chatData?.avatar, chatData?.name, chatData?.attendantId?.toString())
                }
            }
            MeetingNotification.Type.VOLUME -> {
                ViewVolumeToastBinding.inflate(inflater, this, false).also { volume ->
                    volume.volumeIcon.setImageResource((data as? Int) ?: 0)
                }
            }
            else -> {
                // Other types get a gray toast only for String or StringWrapper data. For any
                // other data no view is built and nothing is shown.
                if (data is String || data is StringWrapper) {
                    val text = if (data is StringWrapper) data.resolve(inflater.context) else data as String
                    ViewGrayToastBinding.inflate(inflater, this, false).also { gray ->
                        ViewContentToastBinding.bind(gray.root).text.text = text
                    }
                } else {
                    null
                }
            }
        }
        // Each id in clickableViews that exists in the inflated view gets a click handler, and ids
        // not found are skipped. The listener is read at click time, so it can be set after the
        // toast is shown.
        viewContainer?.root?.let { view ->
            notification.clickableViews?.forEach { actionId ->
                view.findViewById<View>(actionId)?.setOnClickListener { _ ->
                    listener?.onNotificationClick(
                        type = notification.type,
                        actionId = actionId,
                        data = notification.data
                    )
                }
            }
            addView(view)
            visibility = View.VISIBLE
            if (typeChanged) {
                view.animateAppear()
            }
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}
