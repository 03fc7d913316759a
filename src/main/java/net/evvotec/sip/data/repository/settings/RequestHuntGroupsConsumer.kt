/*
 * After a successful fetch, shows hunt groups only if the list is non-empty and marks the user
 * subscribed if any group is enabled. An empty list clears both flags.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

internal class RequestHuntGroupsConsumer(
    private val repository: HuntGroupsRepository
) : Consumer<List<HuntGroup>> {

    override fun accept(huntGroupList: List<HuntGroup>) {
        repository.huntGroupsStorage.setHuntGroupsVisible(huntGroupList.isNotEmpty())
        repository.huntGroupsStorage.setHuntGroupsSubscribed(huntGroupList.any { it.enabled })
    }
}
