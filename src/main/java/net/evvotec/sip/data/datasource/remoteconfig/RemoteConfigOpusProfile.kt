package net.evvotec.sip.data.datasource.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by the SerializedName keys, so Kotlin properties can be renamed without
 * breaking parsing.
 */
data class RemoteConfigOpusProfile( //This class reflecting JSON string taken from Firebase, it must be the same as there.
    @SerializedName("packetTimeMs")
    val packetTimeMs: Long,
    @SerializedName("bitRate")
    val bitRate: Long,
    @SerializedName("sampleRate")
    val sampleRate: Long,
    @SerializedName("packetLossPercents")
    val packetLossPercents: Int,
)
