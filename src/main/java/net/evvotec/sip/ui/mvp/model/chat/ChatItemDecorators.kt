/*
 * Builds the failed-send label. It starts with an optional "You: " prefix, then an error icon as
 * an image span, then the localized failure text in italics. The icon and the text share one
 * color, taken from the primary-container theme attribute that invertColor selects.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.utils.ui.CenterVerticalImageSpan
import net.evvotec.sipdata.utils.TextUtil

fun buildIconLabel(
    context: Context,
    isPrefixVisible: Boolean,
    invertColor: Boolean
): SpannableStringBuilder {
    val sb = SpannableStringBuilder()
    if (isPrefixVisible) {
        sb.append(context.getString(R.string.common_you))
            .append(TextUtil.COLON)
            .append(TextUtil.SPACE)
    }
    val labelColor = ContextUtils.resolveColorAttr(
        context,
        if (invertColor) R.attr.colorPrimaryContainer else R.attr.colorOnPrimaryContainer
    )
    // The icon takes the single space appended at from, so its span covers from to from + 1. If
    // the drawable is missing, neither the space nor the icon is added.
    val from = sb.length
    ContextCompat.getDrawable(context, R.drawable.ic_outline_cancel_20p)?.let { errorIcon ->
        sb.append(TextUtil.SPACE)
        errorIcon.setBounds(0, 0, errorIcon.intrinsicWidth, errorIcon.intrinsicHeight)
        errorIcon.setTint(labelColor)
        val span = CenterVerticalImageSpan(errorIcon)
        sb.setSpan(span, from, from + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // labelFrom marks where the failure text starts, so the italic and color spans cover only that
    // text and not the prefix or the icon.
    val labelFrom = sb.length
    sb.append(context.getString(R.string.chat_send_failed_error))
    sb.setSpan(StyleSpan(Typeface.ITALIC), labelFrom, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    sb.setSpan(
        ForegroundColorSpan(labelColor), labelFrom, sb.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return sb
}
