/*
 * Function object accepting only ConnectionState.STARTED; every other connection state yields
 * false.
 */
package net.evvotec.anymeeting.janus.features.analytics

import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState

internal object StartedStateFilter : (ConnectionState) -> Boolean {
    override fun invoke(state: ConnectionState): Boolean = state == ConnectionState.STARTED
}
