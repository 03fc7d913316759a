/*
 * Lists the server environments and maps each to a display label, or a config string to an
 * environment.
 */
package net.evvotec.anymeeting.common.data.model

import java.util.Locale

enum class Configuration {
    PUB, PRE_PROD, QA, DEV;

    /**
     * The labels do not follow the constant names: QA shows "Staging" and DEV shows "QA".
     */
    fun getHumanReadableName(): String = when (this) {
        PUB -> "Production"
        PRE_PROD -> "Pre-Production"
        QA -> "Staging"
        DEV -> "QA"
    }

    companion object {
        /**
         * Matching ignores case, so "QA" gives QA, while any unmatched text, such as "pub" or "",
         * gives PUB.
         */
        @JvmStatic
        fun fromString(config: String): Configuration = when (config.lowercase(Locale.ROOT)) {
            "pre_prod" -> PRE_PROD
            "qa" -> QA
            "dev" -> DEV
            else -> PUB
        }
    }
}
