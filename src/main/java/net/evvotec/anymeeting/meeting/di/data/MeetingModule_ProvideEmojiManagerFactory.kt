/*
 * Supplies the emoji feature object: each get() call builds a fresh EmojiManager over the current
 * SocketConnection.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.emoji.EmojiManager
import net.evvotec.anymeeting.janus.features.emoji.IEmojiManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideEmojiManagerFactory(private val module: MeetingModule,
                                               private val socketConnection: Provider<SocketConnection>) :
    Factory<IEmojiManager> {
  /**
   * The SocketConnection is fetched from its provider on every call, so the manager gets whatever
   * that binding yields at that moment, and callers see it only as IEmojiManager.
   */
  override fun get(): IEmojiManager = EmojiManager(socketConnection.get())
}
