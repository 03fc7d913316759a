package net.evvotec.sip.analytics.event

import android.content.Context
import com.heapanalytics.android.Heap
import javax.inject.Inject
import net.evvotec.sip.analytics.model.UserServicesInfo

class HeapEventAnalytics @Inject constructor() : IEventAnalytics {

    /**
     * Only trackEvent does work here. Initialization, user info and reset are no-ops for this
     * backend.
     */
    override fun trackEvent(event: Event) {
        Heap.track(event.type.getName(), event.params?.asMap())
    }
    override fun initialize(context: Context) {}
    override fun setUserServicesInfo(userServicesInfo: UserServicesInfo) {}
    override fun reset() {}
}
