/*
 * Declares an empty interface with no methods or properties.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.camera

interface CameraLoadingListener {
}
