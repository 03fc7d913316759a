/*
 * Base class that holds public mutable lists of connections in use and connections kept for reuse.
 */
package net.evvotec.anymeeting.janus.features.media.peer

abstract class ConnectionsPool<T> {
    val activeConnections = ArrayList<T>()
    val idleConnections = ArrayList<T>()
}
