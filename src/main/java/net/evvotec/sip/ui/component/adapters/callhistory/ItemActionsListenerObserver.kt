/*
 * Property delegate for the adapter's itemActionsListener. After every assignment, including null,
 * it forwards the new listener to attachWatcher so contact attach events go to the current
 * listener.
 */
package net.evvotec.sip.ui.component.adapters.callhistory

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ItemActionsListenerObserver(
    private val adapter: CallHistoryAdapter
) : ObservableProperty<CallHistoryAdapter.IItemActionsListener?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: CallHistoryAdapter.IItemActionsListener?,
        newValue: CallHistoryAdapter.IItemActionsListener?
    ) {
        adapter.attachWatcher.setListener(newValue)
    }
}
