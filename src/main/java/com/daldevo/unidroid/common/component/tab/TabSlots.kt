/*
 * Declares three slot keys, in this order: Tabs, Divider, Indicator.
 */
package com.daldevo.unidroid.common.component.tab

enum class TabSlots {
    Tabs,
    Divider,
    Indicator,
}
