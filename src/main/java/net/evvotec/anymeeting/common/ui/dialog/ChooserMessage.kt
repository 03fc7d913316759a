/*
 * Holds the setup of a single-choice dialog, with title and subtitle given as resource IDs, and
 * getItems turns its item source into display strings using a Context.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.content.Context
import net.evvotec.anymeeting.extensions.ui.resources.StringArrayResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class ChooserMessage(
    val tag: String,
    val title: Int,
    val subtitle: Int? = null,
    val itemArrayRes: StringArrayResourceWrapper? = null,
    val itemResList: List<StringWrapper>? = null,
    val selectedItem: Int
) {

    fun getItems(context: Context): List<String>? {
        // The array resource takes precedence when both sources are set; null is returned only
        // when neither is.
        if (itemArrayRes != null) {
            return context.resources.getStringArray(itemArrayRes.arrayResId).toList()
        }
        if (itemResList != null) {
            return itemResList.map { it.resolve(context) }
        }
        return null
    }

    override fun toString(): String =
        "ChooserMessage(tag=$tag, title=$title, subtitle=$subtitle, itemArrayRes=$itemArrayRes, itemResList=$itemResList, selectedItem=$selectedItem)"
}
