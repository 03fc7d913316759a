/*
 * Wraps a pair of values of any types in an Event holding that same pair.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.extensions.livedata.Event

private object GridPageEventMapper : (Pair<*, *>) -> Event<Pair<*, *>> {

    override fun invoke(pair: Pair<*, *>) = Event(pair)
}
