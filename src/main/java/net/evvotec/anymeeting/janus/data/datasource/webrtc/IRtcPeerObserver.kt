/*
 * Marker interface with no members, so implementers only need to declare it.
 */
package net.evvotec.anymeeting.janus.data.datasource.webrtc

interface IRtcPeerObserver
