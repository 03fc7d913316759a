/*
 * Gathers the codec section of a Gson payload. The setters fill one Opus settings object and two
 * codec orderings, one for Wi-Fi and one for cellular, which serialize under opusConfig, orderWifi
 * and orderCellular. The fields are private and have no getters here, so their values leave the
 * object only through serialization. The nested Codec holds nullable Opus parameters and defines
 * its own equality, hash and text form.
 */
package net.evvotec.sip.data.model.quality.fireflow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FireFlowCodecConfig {

    /**
     * The caller's list is stored as the same reference, not copied, so later changes to it show
     * up when the config is serialized.
     */
    fun setCodecsCellular(codecsCellular: ArrayList<String>) {
        this.codecsCellular = codecsCellular
    }

    fun setCodecsWifi(codecsWifi: ArrayList<String>) {
        this.codecsWifi = codecsWifi
    }

    fun setOpusConfig(opusConfig: Codec) {
        this.opusConfig = opusConfig
    }

    /**
     * Stays null until setOpusConfig runs; default Gson leaves null fields out of the JSON.
     */
    @Expose
    @SerializedName("opusConfig")
    private var opusConfig: Codec? = null

    /**
     * The empty default means an ordering that is never set serializes as an empty array instead
     * of being left out.
     */
    @Expose
    @SerializedName("orderWifi")
    private var codecsWifi: Collection<String> = emptyList()

    @Expose
    @SerializedName("orderCellular")
    private var codecsCellular: Collection<String> = emptyList()

    class Codec(
        @Expose
        @SerializedName("bitrate")
        private val bitrate: Long?,

        @Expose
        @SerializedName("sampleRate")
        private val sampleRate: Long?,

        @Expose
        @SerializedName("complexity")
        private val complexity: Int?,

        @Expose
        @SerializedName("channelCount")
        private val channelCount: Int?,

        @Expose
        @SerializedName("packetLossPercents")
        private val packetLossPercents: Int?,

        @Expose
        @SerializedName("packetTimeMs")
        private val packetTimeMs: Long?,

        @Expose
        @SerializedName("useConstantBitRate")
        private val useConstantBitRate: Boolean?
    ) {
        // This is not a constructor parameter, so the code here never sets it and it stays null
        // unless Gson fills it while reading JSON.
        @Expose
        @SerializedName("description")
        private val description: String? = null

        // description is part of equality, hashing and the string form
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Codec) return false
            // Nullable values compare with ==, so two nulls match and a null never matches a
            // value.
            return description == other.description &&
                bitrate == other.bitrate &&
                sampleRate == other.sampleRate &&
                complexity == other.complexity &&
                channelCount == other.channelCount &&
                packetLossPercents == other.packetLossPercents &&
                packetTimeMs == other.packetTimeMs &&
                useConstantBitRate == other.useConstantBitRate
        }

        override fun hashCode(): Int {
            // Folds the fields with multiplier 31 in the same order as equals, with null counting
            // as 0. For example, if only channelCount is set, to 2, the result is 2 × 31³ = 59582.
            // Larger values wrap around on Int overflow.
            var result = description?.hashCode() ?: 0
            result = 31 * result + (bitrate?.hashCode() ?: 0)
            result = 31 * result + (sampleRate?.hashCode() ?: 0)
            result = 31 * result + (complexity?.hashCode() ?: 0)
            result = 31 * result + (channelCount?.hashCode() ?: 0)
            result = 31 * result + (packetLossPercents?.hashCode() ?: 0)
            result = 31 * result + (packetTimeMs?.hashCode() ?: 0)
            result = 31 * result + (useConstantBitRate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Codec(description=" + description + ", bitrate=" + bitrate + ", sampleRate=" + sampleRate +
                ", complexity=" + complexity + ", channelCount=" + channelCount + ", packetLossPercents=" +
                packetLossPercents + ", packetTimeMs=" + packetTimeMs + ", useConstantBitRate=" +
                useConstantBitRate + ")"
    }
}
