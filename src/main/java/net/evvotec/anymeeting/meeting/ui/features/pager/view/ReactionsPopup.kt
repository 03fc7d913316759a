/*
 * Builds a popup with a grid of emoji reactions and an optional action button, and forwards every
 * pick to the listener given at construction. The popup registers itself as the adapter's listener
 * so that it can dismiss itself after a reaction is sent. Scroll changes on the emoji list show or
 * hide the left and right border views, which hint that more emojis lie beyond the visible area.
 * In landscape the emoji list is narrowed when the measured content is wider than the screen minus
 * the side padding.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.extensions.android.getDimenPixelSize
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.ui.measureWidth
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.EmojiListAdapter

/**
 * isContextMenuVisible shows the overlay and the action button. withMuteAndRemove matters only
 * when that flag is true, and it chooses the mute-and-remove label and background over raise-hand.
 */
class ReactionsPopup(
    context: Context,
    private val listener: EmojiListAdapter.Listener,
    isContextMenuVisible: Boolean,
    withMuteAndRemove: Boolean
) : MeetingPopup(context, R.layout.reactions_popup), EmojiListAdapter.Listener {

    /**
     * These views are looked up once from the popup layout. Later uses go through safe calls, so a
     * layout that lacks them gives no crash.
     */
    private val leftBorderView = contentView.findViewById<View>(R.id.v_left_border)
    private val rightBorderView = contentView.findViewById<View>(R.id.v_right_border)
    private val contentOverlay = contentView.findViewById<View>(R.id.contentOverlay)
    private val actionIcon = contentView.findViewById<ImageView>(R.id.ivActionIcon)

    init {
        val emojisRecyclerView = contentView.findViewById<RecyclerView>(R.id.emojisRecyclerView)
        val layoutManager = emojisRecyclerView.layoutManager as? GridLayoutManager
        // Falls back to one span when the list has no GridLayoutManager. The adapter is given this
        // span count.
        val spanCount = layoutManager?.spanCount ?: 1

        emojisRecyclerView.adapter = EmojiListAdapter(this, spanCount)
        emojisRecyclerView.setOnScrollChangeListener(
            EmojiScrollListener {
                // Each border is visible only while the list can still scroll toward that side.
                leftBorderView?.visibility = if (it.canScrollToLeft) View.VISIBLE else View.GONE
                rightBorderView?.visibility = if (it.canScrollToRight) View.VISIBLE else View.GONE
            }
        )

        val actionContainer = contentView.findViewById<FrameLayout>(R.id.actionContainer)
        val actionText = contentView.findViewById<TextView>(R.id.tvActionName)

        if (context.isLandscape()) {
            contentView.measure(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            val sideMargins = context.getDimenPixelSize(R.dimen.popup_window_padding_side)
            // This is the screen width in pixels minus one side margin. For example, a 2000 px
            // screen with a 32 px margin allows 1968 px.
            val expandedContentMaxWidth =
                (context as Activity).run {
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    metrics.widthPixels - sideMargins
                }
            val contentWidth = measureWidth(contentContainer, true)
            // Narrow the emoji list so that the popup fits into the screen width
            if (expandedContentMaxWidth < contentWidth) {
                val actionWidth = measureWidth(actionContainer, true)
                val actionMargins =
                    (actionContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                        ?.toFloat()
                        ?: 0f
                // The list gets what remains after the action width, its start margin counted for
                // both sides, and one more side margin. For example, 1968 - (16*2 + 200) - 32 =
                // 1704 px. The content is then left-padded by the side margin.
                emojisRecyclerView.layoutParams?.width =
                    (expandedContentMaxWidth - (actionMargins * 2 + actionWidth) - sideMargins).toInt()
                contentView?.setPadding(sideMargins, 0, 0, 0)
            }
        }

        contentOverlay?.visibility = if (isContextMenuVisible) View.VISIBLE else View.GONE
        actionContainer?.visibility = if (isContextMenuVisible) View.VISIBLE else View.GONE

        // Both labels use the same click handler, so the listener's onHandAction runs whether the
        // button reads mute-and-remove or raise-hand.
        if (isContextMenuVisible) {
            if (withMuteAndRemove) {
                actionText?.setText(R.string.mute_and_remove)
                actionContainer?.background =
                    AppCompatResources.getDrawable(context, R.drawable.mute_and_remove_background)
            } else {
                actionText?.setText(R.string.raise_hand)
                actionContainer?.background = null
            }
            // The right border uses the accent divider next to the action button and the grey
            // divider when there is no button.
            rightBorderView?.setBackgroundResource(R.drawable.reaction_divider_accent_color)
            actionContainer?.setOnClickListener {
                onHandAction(it)
                dismiss()
            }
        } else {
            rightBorderView?.setBackgroundResource(R.drawable.reaction_divider_grey)
        }
    }

    /**
     * Forwards the reaction and then dismisses, so a single pick closes the popup.
     */
    override fun onSendEmojiClick(emojiType: ReactionType, view: View) {
        listener.onSendEmojiClick(emojiType, view)
        dismiss()
    }

    /**
     * This does not dismiss on its own. After the action button is clicked, the dismissal happens
     * in its click listener.
     */
    override fun onHandAction(view: View) {
        listener.onHandAction(view)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
