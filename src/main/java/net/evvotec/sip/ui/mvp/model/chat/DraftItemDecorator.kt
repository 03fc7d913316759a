/*
 * Places the content into the message_draft string resource as its format argument; any next
 * decorator is handed to the base class.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import net.evvotec.sip.R

class DraftItemDecorator(decorator: ChatItemDecorator? = null) : ChatItemDecorator(decorator) {

    override fun applyDecoration(context: Context, charSequence: CharSequence): CharSequence {
        return context.getString(R.string.message_draft, charSequence)
    }
}
