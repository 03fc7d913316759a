/*
 * Holds theme names plus the index of the current one in that list.
 */
package net.evvotec.sip.ui.mvp.views

data class ThemeSwitcherConfig(
    val themeNames: ArrayList<String?>,
    val currentThemeIndex: Int
)
