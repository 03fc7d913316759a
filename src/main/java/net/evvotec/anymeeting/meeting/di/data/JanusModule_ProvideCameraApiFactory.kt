/*
 * Dagger factory that builds a CameraApi from the Context its provider returns.
 */
package net.evvotec.anymeeting.meeting.di.data

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.meeting.data.datasource.hardware.CameraApi

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class JanusModule_ProvideCameraApiFactory(
    val module: JanusModule,
    val contextProvider: Provider<Context>
) : Factory<CameraApi> {

    /**
     * Each call yields a new CameraApi; no instance is reused across calls.
     */
    override fun get(): CameraApi {
        return CameraApi(contextProvider.get())
    }
}
