/*
 * Supplies the meeting analytics object: get() builds a MeetingAnalyticsManager over the
 * SocketConnection its provider returns and hands it back typed as IMeetingAnalyticsManager.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.features.analytics.IMeetingAnalyticsManager
import net.evvotec.anymeeting.janus.features.analytics.MeetingAnalyticsManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class MeetingModule_ProvideMeetingAnalyticsManagerFactory(
    private val module: MeetingModule,
    private val socketConnection: Provider<SocketConnection>
) :
    Factory<IMeetingAnalyticsManager> {
    /**
     * Nothing is cached, so repeated calls build separate managers, each on the connection current
     * at that moment.
     */
    override fun get(): IMeetingAnalyticsManager =
        MeetingAnalyticsManager(socketConnection.get())
}
