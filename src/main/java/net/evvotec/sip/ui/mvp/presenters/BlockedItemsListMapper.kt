/*
 * Ignores the emitted value and returns a new List snapshot of the shared item list, made with
 * toList.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.ui.mvp.views.IVoicemailView

class BlockedItemsListMapper(private val items: ArrayList<IVoicemailView.Item>) : Function<Any, Any> {
    override fun apply(phonesBlocked: Any): Any = items.toList()
}
