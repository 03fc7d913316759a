/*
 * Turns the API response into domain HuntGroups, keeping only entries whose login state is known
 * and replacing null id, name and type with empty strings.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupEntities
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

internal class RequestHuntGroupsMapper(
    private val repository: HuntGroupsRepository
) : Function<HuntGroupEntities, List<HuntGroup>> {

    override fun apply(huntGroups: HuntGroupEntities): List<HuntGroup> {
        // For example, entries with loggedIn true, null and false give two HuntGroups, and the
        // order is kept.
        return huntGroups.huntGroups
            .filter { it.loggedIn != null }
            .map {
                HuntGroup(
                    it.id.orEmpty(),
                    it.name.orEmpty(),
                    it.groupType.orEmpty(),
                    it.loggedIn ?: false
                )
            }
    }
}
