/*
 * Three network kinds, a plain enum without serialization names or helpers.
 */
package net.evvotec.anymeeting.janus.data.model.settings

enum class NetworkType {
    WIFI,
    CELLULAR,
    NONE,
}
