/*
 * Lays out the content of a chat message as a vertical stack inflated from view_chat_content, with
 * a reply preview, the message text and a reactions line, and exposes those three children for
 * binding. After the normal LinearLayout measure pass, onMeasure measures the children again at
 * exact sizes so that each spans the container's full content width.
 */
package net.evvotec.sip.ui.component.adapters.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.ReplyContentView

class ChatMessageContentView : LinearLayout {
    val replyContainerView: ReplyContentView
    val textView: TextView
    val reactionsView: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        this.orientation = LinearLayout.VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        // Inflates with this view as the parent, so the layout's children become direct children
        // of this LinearLayout; the findViewById calls below only work after this step.
        View.inflate(context, R.layout.view_chat_content, this)
        this.replyContainerView = this.findViewById(R.id.reply_container)
        this.textView = this.findViewById(R.id.message_tv)
        this.reactionsView = this.findViewById(R.id.reactions_container)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass settles this view's own size and each child's height. The measure calls
        // below reuse those heights and never change this view's measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val contentWidth = this.measuredWidth - this.paddingLeft - this.paddingRight
        val widthSpec =
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY)
        val textView = this.textView
        textView.measure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(
                textView.measuredHeight,
                MeasureSpec.EXACTLY
            )
        )
        val reactionsView = this.reactionsView
        reactionsView.measure(
            MeasureSpec.makeMeasureSpec(
                widthSpec,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                reactionsView.measuredHeight,
                MeasureSpec.EXACTLY
            )
        )
        val replyContainerView = this.replyContainerView
        // A hidden or gone reply preview keeps its first-pass size. For a visible one, a measured
        // width of 300 with padding of 16 on each side and margins of 8 on each side gives the
        // text 268 and the reply 268 - 16 = 252.
        if (replyContainerView.visibility == View.VISIBLE) {
            val layoutParams =
                replyContainerView.layoutParams as MarginLayoutParams
            replyContainerView.measure(
                MeasureSpec.makeMeasureSpec(
                    contentWidth - (layoutParams.leftMargin + layoutParams.rightMargin),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    replyContainerView.measuredHeight,
                    MeasureSpec.EXACTLY
                )
            )
        }
    }
}
