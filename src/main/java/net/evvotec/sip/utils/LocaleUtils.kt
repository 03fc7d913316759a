/*
 * Reads the current locale from the context's resource configuration.
 */
package net.evvotec.sip.utils

import android.content.Context
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Utility class for obtaining an application locale (not device)
 */
@Singleton
class LocaleUtils @Inject constructor() {

    /**
     * Locale built from the language code ja alone, with no country.
     */
    val japaneseLocale: Locale = Locale("ja")

    companion object {
        @JvmStatic
        fun getCurrentLocale(context: Context): Locale {
            val config = context.resources.configuration
            // The first configured locale wins; an empty list falls back to the JVM default
            // locale.
            return config.locales.let { locales ->
                if (locales.size() > 0) {
                    locales[0]
                } else {
                    Locale.getDefault()
                }
            }
        }
    }
}
