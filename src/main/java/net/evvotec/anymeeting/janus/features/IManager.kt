/*
 * Contract for managers that receive their peer managers and a coroutine scope.
 */
package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.CoroutineScope

interface IManager {
    fun updatePeers(peers: List<IManager>)
    fun bindScope(scope: CoroutineScope)
}
