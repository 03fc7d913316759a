/*
 * Matches a Janus event whose error code is in the list; events without an error code never match.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

private class ErrorCodeInListFilter(
    val errorCodes: ArrayList<Int>
) : Function1<JanusEvent, Boolean> {
    override fun invoke(event: JanusEvent): Boolean {
        return errorCodes.contains(event.error?.code)
    }
}
