/*
 * Sends analytics events to Heap, keyed by event name, with the event parameters as properties;
 * setup, user info and reset do nothing.
 */
package net.evvotec.sip.analytics.event

import android.content.Context
import com.heapanalytics.android.Heap
import javax.inject.Inject
import net.evvotec.sip.analytics.model.UserServicesInfo

class HeapEventAnalytics @Inject constructor() : IEventAnalytics {

    override fun logEvent(event: Event) {
        // Null params pass a null property map.
        Heap.track(event.name.name, event.params?.toMap())
    }
    override fun initialize(context: Context) {}
    fun setUserServicesInfo(userServicesInfo: UserServicesInfo) {}
    fun reset() {}
}
