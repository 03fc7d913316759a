/*
 * Wraps an Android Bundle of event parameters. Builder fills the bundle using ParamNames names as
 * keys, and toMap turns it into string pairs for back ends that take maps.
 */
package net.evvotec.sip.analytics

import android.os.Bundle

import net.evvotec.sip.analytics.event.ParamValue
import net.evvotec.sip.domain.analytics.ParamNames

class Params(val bundle: Bundle) {
    companion object {
        val EMPTY = Params(Bundle())
    }

    /**
     * Each non-null value is rendered with toString, so a stored true becomes "true"; null values
     * are left out.
     */
    fun toMap(): Map<String, String> {
        return if (bundle.isEmpty) {
            emptyMap()
        } else {
            mutableMapOf<String, String>().apply {
                bundle.keySet().forEach { key ->
                    bundle[key]?.let {
                        put(key, it.toString())
                    }
                }
            }
        }
    }

    class Builder {
        val bundle = Bundle()

        fun putString(key: ParamNames, value: String) {
            bundle.putString(key.name, value)
        }

        fun putParamValue(key: ParamNames, value: ParamValue) {
            // Stores the value's name string rather than the object itself, so it reads back as a
            // plain string.
            bundle.putString(key.name, value.name)
        }

        fun putBoolean(key: ParamNames, value: Boolean) {
            bundle.putBoolean(key.name, value)
        }

        /**
         * A null map is ignored, and values of any type other than String, Int, Long, Boolean,
         * Float or Double are skipped without notice.
         */
        fun putAll(params: Map<String, Any?>?) {
            params?.forEach { entry ->
                when (val value = entry.value) {
                    is String -> bundle.putString(entry.key, value)
                    is Int -> bundle.putInt(entry.key, value)
                    is Long -> bundle.putLong(entry.key, value)
                    is Boolean -> bundle.putBoolean(entry.key, value)
                    is Float -> bundle.putFloat(entry.key, value)
                    is Double -> bundle.putDouble(entry.key, value)
                }
            }
        }

        fun build(): Params {
            return Params(bundle)
        }
    }
}
