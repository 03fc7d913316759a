/*
 * Supplies the RTC peer factory to Dagger. It builds an RtcPeerFactory from the application
 * context, the EGL context of the provided EglBase and the environment name from EnvConfig.
 */
package net.evvotec.anymeeting.meeting.di.data

import am.webrtc.EglBase
import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.RtcPeerFactory
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideRtcPeerFactoryFactory(
    val module: MeetingModule,
    val appContextProvider: Provider<Context>,
    val eglBaseProvider: Provider<EglBase>
) : Factory<IRtcPeerFactory> {
    override fun get(): IRtcPeerFactory {
        val context = appContextProvider.get()
        val eglBase = eglBaseProvider.get()
        // Only the EGL base context is passed on, not the EglBase itself.
        val eglBaseContext = eglBase.eglBaseContext
        // The environment name is read from EnvConfig when get() runs, not when this factory is
        // created.
        val environmentName = EnvConfig.environmentName
        return RtcPeerFactory(context, eglBaseContext, environmentName)
    }
}
