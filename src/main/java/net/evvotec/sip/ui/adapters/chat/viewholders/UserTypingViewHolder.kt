/*
 * Shows a chat-list row telling who is typing, with a text line and an animated dots image. A
 * TypingDecorator gets three lambdas that read the available text width, the text paint and the
 * current typers list when it calls them, not once at construction. Callers update typers and the
 * decorator sees the new list on its next read. The dots drawable is built after injection and set
 * into the image view.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.mvp.model.chat.TypingDecorator
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.utils.ui.DotsAnimDrawable

class UserTypingViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, userComponent: UserComponent?) :
    BaseChatItemViewHolder(
        layoutInflater.inflate(
            R.layout.list_item_chat_user_typing,
            parent,
            false
        ) as LinearLayout
    ) {

    val typingText: TextView
    /**
     * Starts empty, and is read through the lambda so later assignments reach the decorator.
     */
    var typers = emptyList<String>()
    val typingDecorator: TypingDecorator
    val dotsDrawable: DotsAnimDrawable

    init {
        val dots = ViewBindings.findChildViewById<ImageView>(itemView, R.id.dots)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.dots))
        // Assigned before the decorator is built, because its paint lambda reads this view.
        typingText = ViewBindings.findChildViewById<TextView>(itemView, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.text))
        typingDecorator = TypingDecorator(
            {
                // Width left for the typing text beside the margins, paddings and the dots
                itemView.resources.run {
                    // For example, 1080 px wide with margin 16, padding 8 and dots 24 gives 1080 -
                    // 32 - 16 - 24 = 1008 px.
                    displayMetrics.widthPixels -
                            getDimensionPixelSize(R.dimen.chat_item_margin_large) * 2 -
                            getDimensionPixelSize(R.dimen.typing_text_horizontal_padding) * 2 -
                            getDimensionPixelSize(R.dimen.dots_width)
                }
            },
            { typingText.paint },
            { typers }
        )
        userComponent?.inject(this)
        // Colour comes from the theme attribute of this view's context, and the size from a
        // dimension resource.
        dotsDrawable = DotsAnimDrawable(
            ContextUtils.resolveThemeColor(itemView.context, R.attr.mobBorderIntense),
            itemView.context.resources.getDimensionPixelSize(R.dimen.dots_size)
        )
        dots.setImageDrawable(dotsDrawable)
    }

    companion object
}
