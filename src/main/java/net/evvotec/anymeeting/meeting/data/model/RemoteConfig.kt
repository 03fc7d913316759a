/*
 * Provides one shared entry point to Firebase Remote Config, whose instance is created lazily on
 * first use. getBoolean checks local overrides before the fetched flags. Annotation colors are
 * parsed from JSON into Android color ints. Integer settings such as the per-codec frame rates
 * fall back to a default when zero.
 */
package net.evvotec.anymeeting.meeting.data.model

import android.graphics.Color

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.logger.LoggerFactory

internal object RemoteConfig {
    private val logger = LoggerFactory.createLogger("RemoteConfig")

    internal val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { Firebase.remoteConfig }
    private val gson: Lazy<Gson> = lazy { GsonBuilder().create() }
    private var fahUserSettings: ArrayList<Int> = arrayListOf()
    
    /**
     * A key present here wins over Firebase in getBoolean, whatever the remote value is.
     */
    val overrides = mutableMapOf<String, Boolean>()

    fun getBoolean(flagName: String): Boolean = overrides[flagName] ?: remoteConfig.value.getBoolean(flagName)

    fun loadAnnotationColors(): ArrayList<Int> {
        val colorsJsonRaw = remoteConfig.value.getString("annotationConfig")
        val defaultRaw = "{\"colors\":[\"#FA373B\"," +
                " \"#FFD22E\"," +
                " \"#74B800\"," +
                " \"#00A4FF\"," +
                " \"#807DD8\"," +
                " \"#000000\"]}"
        val colorsJson = colorsJsonRaw ?: defaultRaw
        val config = gson.value.fromJson(colorsJson, AnnotationConfig::class.java)
        // parseColor throws on any invalid color string, so one bad entry fails the whole load.
        val colorsList = config.colors.map { color: String -> Color.parseColor(color) }

        return ArrayList(colorsList)
    }

    fun getIntConfig(name: String, default: Int): Int {
        val result = remoteConfig.value.getLong(name)
        // Zero counts as unset, so an fpsH264 of 0 gives 30. Values beyond Int range are truncated
        // by toInt.
        return result.toInt().takeIf { it != 0 } ?: default
    }

    fun getFpsForCodec(codec: VideoCodecType): Int {
        return when (codec) {
            VideoCodecType.VP8 -> getIntConfig("fpsVP8", 30)

            VideoCodecType.H264 -> getIntConfig("fpsH264", 30)
            else -> 30
        }
    }

}
