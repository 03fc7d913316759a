/*
 * Holds no state: every MuteStatus equals every other, hashes to the same constant built from four
 * false values, and prints all four flags as false.
 */
package net.evvotec.anymeeting.meeting.domain.hardware

class MuteStatus {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MuteStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "MuteStatus(videoIn=false, videoOut=false, audioIn=false, audioOut=false)"
    }
}
