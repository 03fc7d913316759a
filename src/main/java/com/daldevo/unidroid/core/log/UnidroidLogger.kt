/*
 * Logger interface with no members, and a composition local that defaults to an empty
 * implementation.
 */
package com.daldevo.unidroid.core.log

import androidx.compose.runtime.staticCompositionLocalOf

interface UnidroidLogger {

}
internal val LocalUnidroidLogger = staticCompositionLocalOf<UnidroidLogger> {
    object : UnidroidLogger {
    }
}
