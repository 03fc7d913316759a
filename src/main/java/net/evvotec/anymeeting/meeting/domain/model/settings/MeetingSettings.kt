/*
 * Holds meeting preferences as mutable fields that start from fixed defaults. Three private fields
 * carry Gson @Expose and @SerializedName annotations, and the ten public vars carry neither.
 * Callers change the public vars directly and change micMute through setMicMute. equals, hashCode
 * and toString are hand-written over the same thirteen fields. hashCode and toString also mix in a
 * constant for a field that the class does not hold.
 */
package net.evvotec.anymeeting.meeting.domain.model.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality

class MeetingSettings {
    @Expose
    @SerializedName("startWithSpeaker")
    private var startWithSpeaker: Boolean = true

    @Expose
    @SerializedName("micMute")
    private var micMute: Boolean = false

    @Expose
    @SerializedName("cameraId")
    private var cameraId: String? = null

    var enableDSCP: Boolean = true
    var enableHardwareAEC: Boolean = true
    var iceTransportsRelay: Boolean = false
    var useHWCodecs: Boolean = true
    var videoQualityWifi: VideoQuality = VideoQuality.DEFAULT
    var videoQualityCellular: VideoQuality = VideoQuality.DEFAULT
    var micVolume: Int = 0
    var videoFilter: VideoFilter = VideoFilter(FilterType.NONE, null)
    var playPrompt: Boolean = false
    var useConnectionService: Boolean = true

    fun setMicMute(mute: Boolean) {
        micMute = mute
    }

    /**
     * Compares all thirteen fields; Kotlin lets a class read another instance's private fields.
     * videoFilter and the two VideoQuality fields are compared with their own types' equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingSettings) return false
        if (startWithSpeaker != other.startWithSpeaker) return false
        if (micMute != other.micMute) return false
        if (cameraId != other.cameraId) return false
        if (enableDSCP != other.enableDSCP) return false
        if (enableHardwareAEC != other.enableHardwareAEC) return false
        if (iceTransportsRelay != other.iceTransportsRelay) return false
        if (useHWCodecs != other.useHWCodecs) return false
        if (videoQualityWifi != other.videoQualityWifi) return false
        if (videoQualityCellular != other.videoQualityCellular) return false
        if (micVolume != other.micVolume) return false
        if (videoFilter != other.videoFilter) return false
        if (playPrompt != other.playPrompt) return false
        return useConnectionService == other.useConnectionService
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, in the same order as equals, so equal
        // instances hash alike. With the defaults, true hashes to 1231. Then 31*1231 + 1237
        // (micMute false) = 39398, and a null cameraId gives 31*39398 + 0 = 1221338. Every field
        // is a var, so mutating an instance used as a hash key changes its hash, and lookups then
        // miss it.
        var result = startWithSpeaker.hashCode()
        result = 31 * result + micMute.hashCode()
        result = 31 * result + (cameraId?.hashCode() ?: 0)
        // audioMute is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + enableDSCP.hashCode()
        result = 31 * result + enableHardwareAEC.hashCode()
        result = 31 * result + iceTransportsRelay.hashCode()
        result = 31 * result + useHWCodecs.hashCode()
        result = 31 * result + videoQualityWifi.hashCode()
        result = 31 * result + videoQualityCellular.hashCode()
        result = 31 * result + micVolume.hashCode()
        result = 31 * result + videoFilter.hashCode()
        result = 31 * result + playPrompt.hashCode()
        result = 31 * result + useConnectionService.hashCode()
        return result
    }

    /**
     * Prints the private fields too, plus a fixed audioMute=false entry; a null cameraId prints as
     * null.
     */
    override fun toString(): String =
        "MeetingSettings(startWithSpeaker=$startWithSpeaker, micMute=$micMute, cameraId=$cameraId, " +
            "audioMute=false, enableDSCP=$enableDSCP, enableHardwareAEC=$enableHardwareAEC, " +
            "iceTransportsRelay=$iceTransportsRelay, useHWCodecs=$useHWCodecs, " +
            "videoQualityWifi=$videoQualityWifi, videoQualityCellular=$videoQualityCellular, " +
            "micVolume=$micVolume, videoFilter=$videoFilter, playPrompt=$playPrompt, " +
            "useConnectionService=$useConnectionService)"
}
