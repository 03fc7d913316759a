/*
 * Shows the typing indicator row: a text view for the names and an image view with animated dots.
 * TypingDecorator gets its width limit, paint and names through lambdas. It therefore reads
 * typingUsers and the text view's paint at the moment it calls them, not when the holder is built.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.TypingDecorator
import net.evvotec.sip.utils.ui.DotsAnimDrawable

class UserTypingViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup, component: UserComponent?) : BaseChatItemViewHolder(layoutInflater.inflate(R.layout.list_item_chat_user_typing, parent, false)) {

    companion object {
        const val MAX_WIDTH_MODE = 0
    }

    val subjectView: TextView = itemView.findViewById(R.id.text_view)
    private val dotsImageView: ImageView = itemView.findViewById(R.id.dots_image_view)

    /**
     * Set this before the decorator formats the text; the starting value is an empty list.
     */
    var typingUsers: List<String> = emptyList()

    val typingDecorator = TypingDecorator(
        maxWidthProvider = {
            // Screen width minus the horizontal paddings of the parent items
            itemView.resources.run {
                val mainPadding = getDimensionPixelSize(R.dimen.subject_item_padding) * 2
                val chatPadding = getDimensionPixelSize(R.dimen.chat_items_horizontal_padding) * 2
                val textStartPadding = getDimensionPixelSize(R.dimen.chat_subject_padding_start)
                // For example, on a 1080 px wide screen with paddings of 16, 12 and 8 px, this
                // gives 1080 - 32 - 24 - 8 = 1016 px.
                displayMetrics.widthPixels - mainPadding - chatPadding - textStartPadding
            }
        },
        paintProvider = { subjectView.paint },
        textProvider = { typingUsers }
    )

    val dotsDrawable = DotsAnimDrawable(
        color = itemView.context.resources.run {
            // The dots take the theme's secondary text color, resolved from the item's context.
            ContextUtils.resolveColorAttr(itemView.context, R.attr.themeTextSecondary)
        },
        dotSize = itemView.resources.getDimensionPixelSize(R.dimen.typing_dots_size)
    )

    init {
        component?.injectBaseChatItemViewHolder(this)
        // The image view shows this holder's own drawable instance, so anything done to
        // dotsDrawable affects only this row.
        dotsImageView.setImageDrawable(dotsDrawable)
    }
}
