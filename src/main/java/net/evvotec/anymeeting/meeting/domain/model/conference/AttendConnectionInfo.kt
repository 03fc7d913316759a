/*
 * Bundle of four optional server address strings for web, media, screen sharing and the WebRTC
 * gateway. Equality compares all four, with two nulls counting as equal, and toString prints each
 * one.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

class AttendConnectionInfo(
    val webServerAddress: String?,
    val mediaServerAddress: String?,
    val screenSharingServerAddress: String?,
    val webRTCGatewayServer: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AttendConnectionInfo) return false

        // The comparison stops at the first address that differs.
        if (webServerAddress != other.webServerAddress) return false
        if (mediaServerAddress != other.mediaServerAddress) return false
        if (screenSharingServerAddress != other.screenSharingServerAddress) return false
        if (webRTCGatewayServer != other.webRTCGatewayServer) return false

        return true
    }

    override fun hashCode(): Int {
        // Null addresses add 0, so an instance with all four addresses null hashes to 0;
        // AttendantConnectionInfo folds this value into its own hash.
        var result = webServerAddress?.hashCode() ?: 0
        result = 31 * result + (mediaServerAddress?.hashCode() ?: 0)
        result = 31 * result + (screenSharingServerAddress?.hashCode() ?: 0)
        result = 31 * result + (webRTCGatewayServer?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "AttendConnectionInfo(webServerAddress=$webServerAddress, " +
                "mediaServerAddress=$mediaServerAddress, " +
                "screenSharingServerAddress=$screenSharingServerAddress, " +
                "webRTCGatewayServer=$webRTCGatewayServer)"
    }
}
