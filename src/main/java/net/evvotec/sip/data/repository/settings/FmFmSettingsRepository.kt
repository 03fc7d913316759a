/*
 * Holds FmFm settings as two copies: the last server result in cachedFmFmSettings and an editable
 * localFmFmSettings that the rule and ring edit methods change in memory only. A fetch through
 * setFmFmEnabled must come first, because every edit reads the local copy through
 * loadSettingsFromDb and fails while it is unset. syncSettings sends the local copy to the server
 * and, like a fetch, replaces both copies with the response, while resetSettings rebuilds the
 * local copy from the cached one. Apart from syncSettings, only setRingTimeout writes to the
 * server, and it does so at once through a separate timeout call.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.apiV2.FmFmSettingsApi
import net.evvotec.sip.data.model.fmfm.ForwardTimeoutEntity
import net.evvotec.sip.data.model.fmfm.FmFmSettingsEntity
import net.evvotec.sip.data.model.fmfm.MemberEntity
import net.evvotec.sip.data.model.fmfm.mapper.FmFmSettingsMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmRingSettings.RingOrder
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings.Rule
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

@UserScope
class FmFmSettingsRepository(
    private val api: FmFmSettingsApi,
    private val mapper: FmFmSettingsMapper
) : IFmFmSettingsRepository {

    /**
     * Null until a fetch or sync succeeds; it is assigned in the same doOnSuccess blocks as
     * localFmFmSettings.
     */
    internal var cachedFmFmSettings: FmFmSettings? = null
    /**
     * Its rules list is a fresh mutable copy, but its ringSettings is the same object as the
     * cached one, so setCallDelay and setRingOrder also change the cached ring object.
     */
    internal lateinit var localFmFmSettings: FmFmSettings
    /**
     * Snapshot of the cached ring values, taken because the ring object is shared with the local
     * copy.
     */
    private var restoreCachedRingSettings: (() -> Unit)? = null

    override fun setFmFmEnabled(isEnabled: Boolean): Single<FmFmSettings> {
        return when (isEnabled) {
            // Enabling always refetches; disabling keeps pending local edits and fetches only when
            // the local copy is unset.
            true -> requestFmFmSettings()
            else -> loadSettingsFromDb()
                .onErrorResumeNext { requestFmFmSettings() }
        }
    }

    override fun addRule(rule: FmFmSettings.Rule): Completable {
        // The cast relies on the local rules being built with toMutableList.
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction { (settings.rules as MutableList).add(rule) }
        }
    }

    override fun removeRule(rule: FmFmSettings.Rule): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction { (settings.rules as MutableList).remove(rule) }
        }
    }

    /**
     * index must be within 0 until size, otherwise removeAt throws and the Completable errors.
     */
    override fun updateRule(index: Int, rule: FmFmSettings.Rule): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction {
                (settings.rules as MutableList).removeAt(index)
                (settings.rules as MutableList).add(index, rule)
            }
        }
    }

    override fun moveRule(fromPosition: Int, toPosition: Int): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction {
                // toPosition counts after removal: for [A, B, C], moving 0 to 2 gives [B, C] and
                // then [B, C, A].
                val item = (settings.rules as MutableList).removeAt(fromPosition)
                (settings.rules as MutableList).add(toPosition, item)
            }
        }
    }

    override fun setRingTimeout(timeout: Long): Completable {
        val forwardTimeoutEntity = ForwardTimeoutEntity(timeout)
        return api.updateTimeout(forwardTimeoutEntity)
            .doOnComplete {
                // Only updates memory once settings were fetched; the server value is already
                // changed either way.
                cachedFmFmSettings?.let {
                    it.forwardTimeout = timeout
                    localFmFmSettings.forwardTimeout = timeout
                }
            }.subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun setCallDelay(delay: Long): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction { settings.ringSettings.timeout = delay }
        }
    }

    override fun setRingOrder(order: RingOrder): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction { settings.ringSettings.ringOrder = order }
        }
    }

    /**
     * Returns the forward timeout, falling back to the API when the local copy is unset or its
     * timeout is null.
     */
    override fun getSettings(): Single<Long> {
        return loadSettingsFromDb()
            .map { it.forwardTimeout ?: throw IllegalStateException("FmFm forward timeout is not obtained") }
            .onErrorResumeNext {
                // The fetched timeout is written into both copies only if they exist.
                api.getTimeout()
                    .map { it.forwardTimeout }
                    .doOnSuccess { timeout ->
                        cachedFmFmSettings?.let {
                            it.forwardTimeout = timeout
                            localFmFmSettings.forwardTimeout = timeout
                        }
                    }.subscribeOn(Rx3Schedulers.getIoScheduler())
            }
    }

    // Discards local edits by copying the last fetched settings
    override fun resetSettings(): Completable {
        return Completable.fromAction {
            // Does nothing if settings were never fetched.
            cachedFmFmSettings?.let {
                // Puts back the cached ring timeout and order, since edits through the shared ring
                // object also overwrote the cached one.
                restoreCachedRingSettings?.invoke()
                localFmFmSettings = FmFmSettings(
                    it.ringSettings,
                    it.rules.toMutableList(),
                    it.forwardTimeout
                )
            }
        }
    }

    /**
     * Replaces the reference, so later ring edits stop touching the cached object until reset or
     * the next fetch.
     */
    override fun saveRingSettings(ringSettings: FmFmRingSettings): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            Completable.fromAction { settings.ringSettings = ringSettings }
        }
    }

    override fun syncSettings(): Completable {
        return loadSettingsFromDb().flatMapCompletable { settings ->
            val order = when (settings.ringSettings.ringOrder) {
                // The server expects these exact order strings.
                RingOrder.SIMULTANEOUS -> "Simultaneous"
                RingOrder.SEQUENTIAL -> "Sequential"
            }
            val delay = settings.ringSettings.timeout
            val membersList = settings.rules.map { rule ->
                val type = when (rule.type) {
                    // Rule types map to the server member types "extension" and "phoneNumber".
                    Rule.Type.CONTACT -> "extension"
                    Rule.Type.NUMBER -> "phoneNumber"
                }
                // Each rule becomes one member, keeping list order.
                MemberEntity(rule.number, rule.timeout, type, rule.isEnabled)
            }
            val entity = FmFmSettingsEntity(order, delay, membersList.toTypedArray())
            val updateSettingsApi = api.updateFmFmSettings(entity)
            updateSettingsApi
                .map { mapper.toDomain(it) }
                .flatMap { fmFmSettings ->
                    getSettings().map {
                        // The timeout comes from getSettings, which here reads the current local
                        // copy rather than the server.
                        fmFmSettings.forwardTimeout = it
                        fmFmSettings
                    }
                }.doOnSuccess { fmFmSettings ->
                    cachedFmFmSettings = fmFmSettings
                    // Snapshot is taken before the local copy starts sharing this ring object.
                    rememberRingSettings(fmFmSettings)
                    localFmFmSettings = FmFmSettings(
                        fmFmSettings.ringSettings,
                        fmFmSettings.rules.toMutableList(),
                        fmFmSettings.forwardTimeout
                    )
                }.subscribeOn(Rx3Schedulers.getIoScheduler())
                .ignoreElement()
        }
    }

    /**
     * Captures the ring object and its current timeout and order so the closure can write them
     * back to that same object later.
     */
    private fun rememberRingSettings(settings: FmFmSettings) {
        val ring = settings.ringSettings
        val timeout = ring.timeout
        val order = ring.ringOrder
        restoreCachedRingSettings = {
            ring.timeout = timeout
            ring.ringOrder = order
        }
    }

    // Emits the locally edited settings; fails until they were requested once
    private fun loadSettingsFromDb(): Single<FmFmSettings> {
        return Single.fromCallable { localFmFmSettings }
    }

    /**
     * A fetch replaces both copies, discarding any unsynced local edits.
     */
    private fun requestFmFmSettings(): Single<FmFmSettings> {
        val getSettingsFromApiSingle = api.getFmFmSettings()
        return getSettingsFromApiSingle
            .map { mapper.toDomain(it) }
            .flatMap { fmFmSettings ->
                getSettings().map {
                    // On the first fetch the local copy is unset, so getSettings asks the API; on
                    // later fetches it reuses the local copy's timeout.
                    fmFmSettings.forwardTimeout = it
                    fmFmSettings
                }
            }.doOnSuccess { fmFmSettings ->
                cachedFmFmSettings = fmFmSettings
                rememberRingSettings(fmFmSettings)
                localFmFmSettings = FmFmSettings(
                    fmFmSettings.ringSettings,
                    fmFmSettings.rules.toMutableList(),
                    fmFmSettings.forwardTimeout
                )
            }.subscribeOn(Rx3Schedulers.getIoScheduler())
    }
}
