/*
 * Maps a message's domain delta attributes one by one into span-ready UI attributes, with the same
 * count and order as the input. Colors and sizes are filled in here: the theme, accent color and
 * bullet drawable are resolved once per mapper on first use, while pixel sizes come from the
 * display density on each call. Links and mentions take the accent color. Indents and lists share
 * one lead width, and lists also share one gap width.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import net.evvotec.delta.presentation.DeltaUiOpAttribute
import net.evvotec.delta.presentation.spans.NumberedIndentSpan
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.delta.DeltaOpAttribute
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache

/**
 * Turns the domain delta attributes of a message into the attributes that carry spans.
 */
class DeltaUiMapper(
    @JvmField val context: Context,
    private val contactRepository: IContactRepository,
) {

    /**
     * Resolved only on first read, then kept; the bullet drawable below is loaded against this
     * theme.
     */
    @JvmField
    val theme: Lazy<Resources.Theme> = lazy(DeltaUiLazyValue(this, 0) as () -> Resources.Theme)

    /**
     * Resolved once on first read and reused by every link and mention this mapper builds.
     */
    private val accentColor: Lazy<Int> = lazy(DeltaUiLazyValue(this, 4) as () -> Int)

    /**
     * A getter rather than a stored value, so each mapping call reads the density the resources
     * report at that time.
     */
    private val density get() = context.resources.displayMetrics.density

    /**
     * Loaded once and the same Drawable instance is handed to every bullet list attribute; the
     * non-null assertion makes a missing resource throw on the first bullet list mapped.
     */
    private val bulletMarker: Drawable by lazy {
        ResourcesCompat.getDrawable(context.resources, R.drawable.chat_list_bullet, theme.value)!!
    }

    fun toUiAttributes(attributes: List<DeltaOpAttribute>, cache: IContactsCache?): List<DeltaUiOpAttribute> {
        // Converts dp to whole pixels by truncation, e.g. density 1.5 gives a lead width of 24 and
        // a gap width of 12.
        val leadWidth = (16 * density).toInt()
        val gapWidth = (8 * density).toInt()
        // Each mapping gets a one-pass result with no state carried between attributes. A
        // mention's background is the accent color at alpha 40 of 255, and its click handlers do
        // nothing. An ordered list always starts at index 1, and its digit style cycles with the
        // indent: an indent equal to the number of Digits entries wraps back to the first style.
        return attributes.map { attribute ->
            when (attribute) {
                is DeltaOpAttribute.Bold -> DeltaUiOpAttribute.Bold(attribute.enable)
                is DeltaOpAttribute.Italic -> DeltaUiOpAttribute.Italic(attribute.enable)
                is DeltaOpAttribute.Underline -> DeltaUiOpAttribute.Underline(attribute.enable)
                is DeltaOpAttribute.Link -> DeltaUiOpAttribute.Link(attribute.url, accentColor.value)
                is DeltaOpAttribute.Mention -> DeltaUiOpAttribute.Mention(
                    fgColor = accentColor.value,
                    bgColor = Color.argb(40, Color.red(accentColor.value), Color.green(accentColor.value), Color.blue(accentColor.value)),
                    padding = (2 * density).toInt(),
                    roundRadius = 4 * density,
                    clickAction = {},
                    longClickAction = { _, _, _ -> },
                )
                is DeltaOpAttribute.Indent -> DeltaUiOpAttribute.Indent(attribute.indent, leadWidth, leadWidth)
                is DeltaOpAttribute.List.OrderedList -> DeltaUiOpAttribute.OrderedList(
                    index = 1,
                    indent = attribute.indent,
                    digits = NumberedIndentSpan.Digits.entries[attribute.indent % NumberedIndentSpan.Digits.entries.size],
                    firstLeadWidth = leadWidth,
                    leadWidth = leadWidth,
                    gapWidth = gapWidth,
                )
                is DeltaOpAttribute.List.BulletList -> DeltaUiOpAttribute.BulletList(
                    marker = bulletMarker,
                    indent = attribute.indent,
                    firstLeadWidth = leadWidth,
                    leadWidth = leadWidth,
                    gapWidth = gapWidth,
                )
            }
        }
    }
}
