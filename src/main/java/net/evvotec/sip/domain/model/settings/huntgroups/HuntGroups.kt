/*
 * Splits a list of hunt groups into two lists by type string; both lists are filled once, when the
 * object is built.
 */
package net.evvotec.sip.domain.model.settings.huntgroups

import androidx.annotation.Keep

@Keep
class HuntGroups(val allHuntGroups: List<HuntGroup>) {
    val callCenters = ArrayList<HuntGroup>()
    val huntGroupsOnly = ArrayList<HuntGroup>()

    /**
     * Types are matched exactly and order is kept; any other type appears only in allHuntGroups.
     */
    init {
        for (huntGroup in allHuntGroups) {
            if (huntGroup.type == "HuntGroup") {
                huntGroupsOnly.add(huntGroup)
            } else if (huntGroup.type == "CallCenter") {
                callCenters.add(huntGroup)
            }
        }
    }
}
