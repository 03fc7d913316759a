/*
 * A collector that never accepts a value, because every emit ends in an exception.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector

private class CollectionEmitter<T> : FlowCollector<T> {
    // Unreachable mapping; fails if ever invoked
    override suspend fun emit(value: T) {
        // A non-null value that is not a Collection fails here with ClassCastException, before the
        // NullPointerException is reached.
        value as Collection<*>?
        throw NullPointerException()
    }
}
