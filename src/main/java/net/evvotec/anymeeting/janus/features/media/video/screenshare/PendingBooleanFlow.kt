/*
 * A Boolean flow that emits nothing: collecting it throws NullPointerException before the
 * collector receives any value.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PendingBooleanFlow : Flow<Boolean> {
    // Unreachable flow; fails if ever collected
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        throw NullPointerException()
    }
}
