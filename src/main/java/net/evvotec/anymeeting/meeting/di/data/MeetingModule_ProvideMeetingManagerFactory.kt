/*
 * Supplies the top-level meeting object: get() builds a MeetingManager from a coroutine
 * dispatcher, the SocketConnection and a list of feature managers, and returns it as
 * IMeetingManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.coroutines.CoroutineDispatcher
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.meeting.IMeetingManager
import net.evvotec.anymeeting.janus.features.meeting.MeetingManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideMeetingManagerFactory(
    private val module: MeetingModule,
    private val dispatcher: Provider<CoroutineDispatcher>,
    private val socketConnection: Provider<SocketConnection>,
    private val managers: Provider<List<IManager>>
) :
    Factory<IMeetingManager> {
  /**
   * Arguments are resolved left to right, so the dispatcher and connection are obtained before
   * managers.get() is invoked; each call yields a new MeetingManager.
   */
  override fun get(): IMeetingManager =
      MeetingManager(dispatcher.get(), socketConnection.get(), managers.get())
}
