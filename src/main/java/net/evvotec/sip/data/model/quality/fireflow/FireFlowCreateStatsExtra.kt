/*
 * Models the extra payload of a stats event and nests three types under it: the attendee's name
 * and email, a configuration pair, and optional flags. Gson writes every property under the key in
 * its SerializedName. Config embeds FireFlowCodecConfig and FireFlowSipConfig whole, so those
 * classes' own SerializedName keys shape the nested JSON below codecsConfig and sipConfig.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FireFlowCreateStatsExtra(
    @Expose
    @SerializedName("attendee")
    var attendee: StatsAttendee,

    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("start")
    var start: Long,

    @Expose
    @SerializedName("url")
    var url: String,

    @Expose
    @SerializedName("config")
    var config: Config,

    @Expose
    @SerializedName("flags")
    var flags: Flags
){
    data class StatsAttendee(
        @Expose
        @SerializedName("name")
        var name: String,

        @Expose
        @SerializedName("email")
        var email: String
    )
    data class Config(
        @Expose
        @SerializedName("codecsConfig")
        var codecConfig: FireFlowCodecConfig,

        @Expose
        @SerializedName("sipConfig")
        var sipConfig: FireFlowSipConfig
    )
    /**
     * Every flag is nullable, so any flag left null is left out by default Gson. The opus_ keys
     * sit flat inside flags, separate from the Opus object nested under config.
     */
    data class Flags(
        @Expose
        @SerializedName("sipTransport")
        var sipTransport: String?,

        @Expose
        @SerializedName("srtp")
        var srtp: Boolean?,

        @Expose
        @SerializedName("sipServer")
        var sipServer: String?,

        @Expose
        @SerializedName("opus_packetTimeMs")
        var opusPacketTimeMs: Long?,

        @Expose
        @SerializedName("opus_bitrate")
        var opusBitrate: Long?,

        @Expose
        @SerializedName("opus_sampleRate")
        var opusSampleRate: Long?,

        @Expose
        @SerializedName("opus_packetLossPercents")
        var opusPacketLossPercents: Int?,
    )
}
