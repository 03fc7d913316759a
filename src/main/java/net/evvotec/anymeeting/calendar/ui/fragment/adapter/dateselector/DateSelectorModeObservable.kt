/*
 * Property delegate for the adapter's mode: when a new mode differs from the old one, it rebuilds
 * the adapter's items for that mode and refreshes every row.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DateSelectorModeObservable(
    mode: DateSelectorMode,
    private val adapter: DateSelectorAdapter
) : ObservableProperty<DateSelectorMode>(mode) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: DateSelectorMode,
        newValue: DateSelectorMode
    ) {

        if (oldValue != newValue) {

            adapter.buildItems(newValue)
            adapter.notifyDataSetChanged()
        }
    }
}
