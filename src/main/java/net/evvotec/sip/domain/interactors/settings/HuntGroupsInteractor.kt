/*
 * Gives the settings layer hunt-group data and actions. It exposes the repository's hunt-group
 * stream, wraps a fetched result in HuntGroups, tells whether any hunt groups exist, logs the
 * agent in or out of a group, and reports whether silent mode is active. It holds no state; each
 * call goes straight to one repository.
 */
package net.evvotec.sip.domain.interactors.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroups
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository

class HuntGroupsInteractor(
    private val huntGroupsRepository: IHuntGroupsRepository,
    private val silentModeRepository: ISilentModeRepository
) : IHuntGroupsInteractor {

    override fun getHuntGroupsObservable(): Observable<*> {
        return huntGroupsRepository.observeHuntGroups()
    }

    override fun requestHuntGroups(): Single<HuntGroups> {
        // Each fetch makes a new HuntGroups wrapper around the repository's result.
        return huntGroupsRepository.fetchHuntGroups().map { HuntGroups(it) }
    }

    override fun isHuntGroupsEnabled(): Boolean {
        return huntGroupsRepository.hasHuntGroups()
    }

    /**
     * True logs the user in to the hunt group as an agent; false logs them out.
     */
    override fun setHuntGroupEnabled(id: String?, isMember: Boolean): Completable {
        return if (isMember) {
            huntGroupsRepository.loginHuntGroupAgent(id)
        } else {
            huntGroupsRepository.logoutHuntGroupAgent(id)
        }
    }

    override fun isSilentModeEnabled(): Boolean {
        return silentModeRepository.isSilentModeActive()
    }
}
