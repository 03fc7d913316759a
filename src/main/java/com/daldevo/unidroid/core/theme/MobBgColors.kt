/*
 * Groups a theme's background colors into one immutable object that is compared by value. The 33
 * colors cover notification, overlay and label fills, message bubbles, page and selection
 * backgrounds, and loading skeletons. The constructor is the only place the colors are set. equals
 * compares them one by one, hashCode folds them in the same order, and toString prints each one as
 * name=value, so two instances built from the same colors can stand in for each other. The surface
 * and card getters add no state, because they only return primary and secondary.
 */
package com.daldevo.unidroid.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MobBgColors(
    val notificationPrimary1: Color,
    val notificationPrimary2: Color,
    val notificationSecondary1: Color,
    val notificationSecondary2: Color,
    val notificationWarning1: Color,
    val notificationWarning2: Color,
    val notificationDangerous1: Color,
    val notificationDangerous2: Color,
    val notificationWarningCalm: Color,
    val overlay: Color,
    val overlayError: Color,
    val overlayIntense: Color,
    val overlaySecondary: Color,
    val overlaySuccess: Color,
    val badgeMuted: Color,
    val file: Color,
    val fileUpload: Color,
    val bannerDangerous: Color,
    val labelBlue: Color,
    val labelRed: Color,
    val labelOrange: Color,
    val labelGreen: Color,
    val msgError: Color,
    val msgReceived: Color,
    val msgSent: Color,
    val primary: Color,
    val secondary: Color,
    val selectedPrimary: Color,
    val selectedSecondary: Color,
    val tertiary: Color,
    val accented: Color,
    val skeleton: Color,
    val skeletonAnimation: Color,
) {
    // Screens read the page and card backgrounds under these names.
    val surface: Color get() = primary
    /**
     * card is computed on each read rather than stored, so it always matches secondary. It is left
     * out of equals, hashCode and toString, and comparing secondary already covers it.
     */
    val card: Color get() = secondary

    /**
     * Equality covers all 33 constructor colors. Each new constructor property needs a check here
     * and a term in hashCode, or two instances that differ only in that property would compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        // If both are the same reference, this returns before any color is compared.
        if (this === other) return true
        // Rejects null and every other type, even another color group holding the same colors. The
        // check also smart-casts other so its properties can be read below.
        if (other !is MobBgColors) return false
        // Checks run in declaration order and stop at the first color that differs. Two sets that
        // differ only in notificationPrimary1 cost a single comparison.
        if (notificationPrimary1 != other.notificationPrimary1) return false
        if (notificationPrimary2 != other.notificationPrimary2) return false
        if (notificationSecondary1 != other.notificationSecondary1) return false
        if (notificationSecondary2 != other.notificationSecondary2) return false
        if (notificationWarning1 != other.notificationWarning1) return false
        if (notificationWarning2 != other.notificationWarning2) return false
        if (notificationDangerous1 != other.notificationDangerous1) return false
        if (notificationDangerous2 != other.notificationDangerous2) return false
        if (notificationWarningCalm != other.notificationWarningCalm) return false
        if (overlay != other.overlay) return false
        if (overlayError != other.overlayError) return false
        if (overlayIntense != other.overlayIntense) return false
        if (overlaySecondary != other.overlaySecondary) return false
        if (overlaySuccess != other.overlaySuccess) return false
        if (badgeMuted != other.badgeMuted) return false
        if (file != other.file) return false
        if (fileUpload != other.fileUpload) return false
        if (bannerDangerous != other.bannerDangerous) return false
        if (labelBlue != other.labelBlue) return false
        if (labelRed != other.labelRed) return false
        if (labelOrange != other.labelOrange) return false
        if (labelGreen != other.labelGreen) return false
        if (msgError != other.msgError) return false
        if (msgReceived != other.msgReceived) return false
        if (msgSent != other.msgSent) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (selectedPrimary != other.selectedPrimary) return false
        if (selectedSecondary != other.selectedSecondary) return false
        if (tertiary != other.tertiary) return false
        if (accented != other.accented) return false
        if (skeleton != other.skeleton) return false
        if (skeletonAnimation != other.skeletonAnimation) return false

        // Reached only when all 33 pairs matched.
        return true
    }

    /**
     * Folds the 33 color hashes in the same order as equals, multiplying the running value by 31
     * before adding the next hash. If the first two colors hash to 1 and 2, the value after two
     * steps is 31 * 1 + 2 = 33. Equal instances therefore always get equal hashes, and Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        // Seeded with the first color's hash rather than zero, so that hash has been multiplied by
        // 31 a total of 32 times by the end.
        var result = notificationPrimary1.hashCode()
        result = 31 * result + notificationPrimary2.hashCode()
        result = 31 * result + notificationSecondary1.hashCode()
        result = 31 * result + notificationSecondary2.hashCode()
        result = 31 * result + notificationWarning1.hashCode()
        result = 31 * result + notificationWarning2.hashCode()
        result = 31 * result + notificationDangerous1.hashCode()
        result = 31 * result + notificationDangerous2.hashCode()
        result = 31 * result + notificationWarningCalm.hashCode()
        result = 31 * result + overlay.hashCode()
        result = 31 * result + overlayError.hashCode()
        result = 31 * result + overlayIntense.hashCode()
        result = 31 * result + overlaySecondary.hashCode()
        result = 31 * result + overlaySuccess.hashCode()
        result = 31 * result + badgeMuted.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + fileUpload.hashCode()
        result = 31 * result + bannerDangerous.hashCode()
        result = 31 * result + labelBlue.hashCode()
        result = 31 * result + labelRed.hashCode()
        result = 31 * result + labelOrange.hashCode()
        result = 31 * result + labelGreen.hashCode()
        result = 31 * result + msgError.hashCode()
        result = 31 * result + msgReceived.hashCode()
        result = 31 * result + msgSent.hashCode()
        result = 31 * result + primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + selectedPrimary.hashCode()
        result = 31 * result + selectedSecondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + accented.hashCode()
        result = 31 * result + skeleton.hashCode()
        result = 31 * result + skeletonAnimation.hashCode()

        return result
    }

    /**
     * Converts each color to text first, into a local with the same name that shadows the property
     * for the rest of the method. The colors are then joined in declaration order.
     */
    override fun toString(): String {
        val notificationPrimary1 = notificationPrimary1.toString()
        val notificationPrimary2 = notificationPrimary2.toString()
        val notificationSecondary1 = notificationSecondary1.toString()
        val notificationSecondary2 = notificationSecondary2.toString()
        val notificationWarning1 = notificationWarning1.toString()
        val notificationWarning2 = notificationWarning2.toString()
        val notificationDangerous1 = notificationDangerous1.toString()
        val notificationDangerous2 = notificationDangerous2.toString()
        val notificationWarningCalm = notificationWarningCalm.toString()
        val overlay = overlay.toString()
        val overlayError = overlayError.toString()
        val overlayIntense = overlayIntense.toString()
        val overlaySecondary = overlaySecondary.toString()
        val overlaySuccess = overlaySuccess.toString()
        val badgeMuted = badgeMuted.toString()
        val file = file.toString()
        val fileUpload = fileUpload.toString()
        val bannerDangerous = bannerDangerous.toString()
        val labelBlue = labelBlue.toString()
        val labelRed = labelRed.toString()
        val labelOrange = labelOrange.toString()
        val labelGreen = labelGreen.toString()
        val msgError = msgError.toString()
        val msgReceived = msgReceived.toString()
        val msgSent = msgSent.toString()
        val primary = primary.toString()
        val secondary = secondary.toString()
        val selectedPrimary = selectedPrimary.toString()
        val selectedSecondary = selectedSecondary.toString()
        val tertiary = tertiary.toString()
        val accented = accented.toString()
        val skeleton = skeleton.toString()
        val skeletonAnimation = skeletonAnimation.toString()

        // Produces MobBgColors(name=value, ...) with a comma and space between entries and none
        // after skeletonAnimation. surface and card are not printed.
        return "MobBgColors(" +
                "notificationPrimary1=$notificationPrimary1, " +
                "notificationPrimary2=$notificationPrimary2, " +
                "notificationSecondary1=$notificationSecondary1, " +
                "notificationSecondary2=$notificationSecondary2, " +
                "notificationWarning1=$notificationWarning1, " +
                "notificationWarning2=$notificationWarning2, " +
                "notificationDangerous1=$notificationDangerous1, " +
                "notificationDangerous2=$notificationDangerous2, " +
                "notificationWarningCalm=$notificationWarningCalm, " +
                "overlay=$overlay, " +
                "overlayError=$overlayError, " +
                "overlayIntense=$overlayIntense, " +
                "overlaySecondary=$overlaySecondary, " +
                "overlaySuccess=$overlaySuccess, " +
                "badgeMuted=$badgeMuted, " +
                "file=$file, " +
                "fileUpload=$fileUpload, " +
                "bannerDangerous=$bannerDangerous, " +
                "labelBlue=$labelBlue, " +
                "labelRed=$labelRed, " +
                "labelOrange=$labelOrange, " +
                "labelGreen=$labelGreen, " +
                "msgError=$msgError, " +
                "msgReceived=$msgReceived, " +
                "msgSent=$msgSent, " +
                "primary=$primary, " +
                "secondary=$secondary, " +
                "selectedPrimary=$selectedPrimary, " +
                "selectedSecondary=$selectedSecondary, " +
                "tertiary=$tertiary, " +
                "accented=$accented, " +
                "skeleton=$skeleton, " +
                "skeletonAnimation=$skeletonAnimation" +
                ")"
    }
}
