/*
 * Matches only Janus events whose error has code 0; a missing error or code gives false.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

private class ErrorCodeZeroFilter : Function1<JanusEvent, Boolean> {
    override fun invoke(event: JanusEvent): Boolean {
        return event.error?.code == 0
    }
}
