/*
 * Contract for reading and writing the theme name as a String.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IThemePrefs {
    fun getThemeName(): String

    fun setThemeName(themeName: String)
}
