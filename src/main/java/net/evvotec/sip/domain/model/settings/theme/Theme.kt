package net.evvotec.sip.domain.model.settings.theme

/**
 * The app themes the user can pick, in the order the theme switcher lists them (the profile
 * screen names them by ordinal). [key] is what the theme preferences store.
 */
enum class Theme(val key: String) {
    System("system"),
    Light("light"),
    Night("night"),
}
