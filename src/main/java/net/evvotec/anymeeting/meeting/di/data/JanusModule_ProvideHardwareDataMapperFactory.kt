/*
 * Dagger factory producing a HardwareDataMapper around the system AudioManager obtained from its
 * provider.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.media.AudioManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class JanusModule_ProvideHardwareDataMapperFactory(
    val module: JanusModule,
    val audioManagerProvider: Provider<AudioManager>
) : Factory<HardwareDataMapper> {

    /**
     * Builds a separate mapper per call and fetches the AudioManager anew each time.
     */
    override fun get(): HardwareDataMapper {
        return HardwareDataMapper(audioManagerProvider.get())
    }
}
