/*
 * Provides the ringtones repository by combining the ringtone storage with a RingtonesMapper. The
 * mapper is imported from the UI model package, so this data-layer repository depends on it.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.storages.RingtonesStorage
import net.evvotec.sip.data.repository.ringtones.RingtonesRepository
import net.evvotec.sip.domain.repository.ringtones.IRingtonesRepository
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideRingtonesRepositoryFactory(
    private val ringtonesStorageProvider: Provider<RingtonesStorage>,
    private val ringtonesMapperProvider: Provider<RingtonesMapper>
) : Factory<IRingtonesRepository> {

    /**
     * The storage goes first and the mapper second, as the RingtonesRepository constructor
     * expects. A new repository is returned on every call.
     */
    override fun get(): IRingtonesRepository {
        return RingtonesRepository(ringtonesStorageProvider.get(), ringtonesMapperProvider.get())
    }
}
