/*
 * Fetches hunt groups from the VoiceV2 API and, as side effects, caches the visibility and
 * subscribed flags in storage. observeHuntGroups pushes changes to those flags to observers.
 * hasHuntGroups and getHuntGroupSettings read the cached visibility flag without any network call.
 * huntGroupsStorage is public because the helper mapper and consumers reach it through the
 * repository.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.IHuntGroupsStorage
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupsDataMapper
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository

class HuntGroupsRepository(
    private val voiceV2Api: VoiceV2Api,
    val huntGroupsStorage: IHuntGroupsStorage,
    private val huntGroupsDataMapper: HuntGroupsDataMapper
) : IHuntGroupsRepository {
    /**
     * Emits whether the user has hunt groups (the profile's hunt-group row), read again each time
     * fetchHuntGroups updates the flags through the storage.
     */
    override fun observeHuntGroups(): Observable<Boolean> {
        return huntGroupsStorage.isUserAgentChanges()
    }

    /**
     * Unlike the other network calls here, this one sets no subscribeOn, so it runs on whatever
     * scheduler the caller chooses.
     */
    override fun fetchHuntGroups(): Single<List<HuntGroup>> = voiceV2Api.getHuntGroups()
        .map(RequestHuntGroupsMapper(this))
        .doOnSuccess(RequestHuntGroupsConsumer(this))
        .doOnError(RequestHuntGroupsErrorConsumer(this))

    /**
     * The !! throws right away on a null id, before any request is built; loginHuntGroupAgent
     * behaves the same way.
     */
    override fun logoutHuntGroupAgent(huntGroupId: String?) = voiceV2Api.logoutHuntGroupAgent(huntGroupId!!)

    override fun loginHuntGroupAgent(huntGroupId: String?) = voiceV2Api.loginHuntGroupAgent(huntGroupId!!)

    override fun hasHuntGroups() = huntGroupsStorage.isHuntGroupsVisible()

    /**
     * The flag is read when this method is called, not when the Single is subscribed.
     */
    override fun getHuntGroupSettings(): Single<Boolean> =
        Single.just(huntGroupsStorage.isHuntGroupsVisible())
}
