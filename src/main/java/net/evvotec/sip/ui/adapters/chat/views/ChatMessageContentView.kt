/*
 * Lays out a chat message body as a vertical stack of reply preview, text and reactions from one
 * inflated layout. After the normal measuring pass, onMeasure measures the children again so that
 * each fills the inner width. The reply preview is only measured again while it is visible, and
 * its own margins are taken off its width.
 */
package net.evvotec.sip.ui.adapters.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.widgets.ReplyContentView

class ChatMessageContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val replyContainerView: ReplyContentView
    val textView: TextView
    val reactionsView: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflates into this view, so the children must be looked up afterwards.
        inflate(context, R.layout.view_chat_message_content, this)
        replyContainerView = findViewById(R.id.reply_container)
        textView = findViewById(R.id.text)
        reactionsView = findViewById(R.id.reactions)
    }

    // Children are stretched to the full inner width, keeping their measured heights
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass sets this view's size and gives each child the height that is then kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // For example, a 300 px wide view with 10 px padding on each side leaves 280 px.
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        textView.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(textView.measuredHeight, MeasureSpec.EXACTLY)
        )
        reactionsView.measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(reactionsView.measuredHeight, MeasureSpec.EXACTLY)
        )
        // A hidden reply preview keeps the size from the first pass.
        if (replyContainerView.isVisible) {
            val params = replyContainerView.layoutParams as ViewGroup.MarginLayoutParams
            // With 280 px inner width and margins of 8 and 8, the reply gets exactly 264 px.
            replyContainerView.measure(
                MeasureSpec.makeMeasureSpec(availableWidth - (params.leftMargin + params.rightMargin), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(replyContainerView.measuredHeight, MeasureSpec.EXACTLY)
            )
        }
    }
}
