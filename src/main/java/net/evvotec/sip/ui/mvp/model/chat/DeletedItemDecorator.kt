/*
 * Ignores the given content and returns the base class's icon label with both flags false.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class DeletedItemDecorator(next: ChatItemDecorator? = null) : ChatItemDecorator(next) {
    override fun applyDecoration(context: Context, charSequence: CharSequence): CharSequence {
        return buildIconLabel(context, false, false)
    }
}
