/*
 * Defines seven avatar gradients, each holding exactly two #RRGGBB strings, where the second is a
 * darker shade of the first.
 */
package net.evvotec.anymeeting.extensions.ui

@Suppress("MagicNumber")
enum class AvatarGradient(val colors: Array<String>) {
    PINK(arrayOf("#FF8986", "#FF6362")),
    ORANGE_DARK(arrayOf("#F36F00", "#CF4501")),
    YELLOW(arrayOf("#FFC400", "#F2A200")),
    GREEN(arrayOf("#83C708", "#4D9F00")),
    TEAL(arrayOf("#00C5C5", "#009393")),
    PURPLE(arrayOf("#8F8FE2", "#6F5FC4")),
    BLUE(arrayOf("#84D4FF", "#00A4FF")),
}
