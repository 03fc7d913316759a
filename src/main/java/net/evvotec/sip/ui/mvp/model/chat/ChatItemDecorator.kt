/*
 * Chains text decorators: decorate runs the inner decorator first, then this one's
 * applyDecoration, so the outermost decorator applies last.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

abstract class ChatItemDecorator(val inner: ChatItemDecorator?) {

    fun decorate(context: Context, content: CharSequence): CharSequence {
        val nested = inner?.decorate(context, content) ?: content
        return applyDecoration(context, nested)
    }

    abstract fun applyDecoration(context: Context, content: CharSequence): CharSequence
}
