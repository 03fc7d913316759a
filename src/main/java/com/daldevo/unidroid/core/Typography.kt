/*
 * Holds the app's ten text styles as one immutable value and exposes them under their own names
 * and under a set of alias names. Each constructor default uses the shared fontFamily with zero
 * letter spacing, so a caller only passes the styles it wants to change. Equality, hashing and the
 * string form all cover exactly the ten stored styles. The aliases are getters over those styles
 * and add no state. An instance reaches composables through LocalTypography.
 */
package com.daldevo.unidroid.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Immutable tells Compose the public properties do not change after construction, letting it skip
 * work when an equal instance is supplied again. The default sizes run from 12 sp for label3 and
 * label4 up to 32 sp for header1, and each default also carries an empty PlatformTextStyle.
 */
@Immutable
class Typography(
    body1: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        platformStyle = PlatformTextStyle()
    ),
    body2: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 22.sp,
        platformStyle = PlatformTextStyle()
    ),
    header1: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Light,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 44.sp,
        platformStyle = PlatformTextStyle()
    ),
    header2: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle()
    ),
    header3: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Light,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 26.sp,
        platformStyle = PlatformTextStyle()
    ),
    label1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle()
    ),
    label2: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle()
    ),
    label3: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        platformStyle = PlatformTextStyle()
    ),
    label4: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 16.sp,
        platformStyle = PlatformTextStyle()
    ),
    link1: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 26.sp,
        platformStyle = PlatformTextStyle()
    )
) {
    // The constructor takes plain parameters, not properties, so each one is stored here as a
    // public read-only property.
    public val body1: TextStyle = body1
    public val body2: TextStyle = body2
    public val header1: TextStyle = header1
    public val header2: TextStyle = header2
    public val header3: TextStyle = header3
    public val label1: TextStyle = label1
    public val label2: TextStyle = label2
    public val label3: TextStyle = label3
    public val label4: TextStyle = label4
    public val link1: TextStyle = link1

    // Screens read the body styles under these names.
    public val body: TextStyle get() = body1
    // Aliases are computed getters, so several names return the same stored style: body2 answers
    // to bodyLarge, title and titleMedium, and label1 answers to bodySmall, subtitle and
    // paragraph2.
    public val bodyLarge: TextStyle get() = body2
    public val bodySmall: TextStyle get() = label1
    public val title: TextStyle get() = body2
    public val titleMedium: TextStyle get() = body2
    public val subtitle: TextStyle get() = label1
    public val subheading2: TextStyle get() = label2
    public val caption: TextStyle get() = label3
    // header5 resolves to header3, the 20 sp light style, and is not a separate size.
    public val header5: TextStyle get() = header3
    public val paragraph1: TextStyle get() = body1
    public val paragraph2: TextStyle get() = label1

    // Two instances are equal when all ten stored styles are equal, compared one by one with
    // TextStyle equality; the first mismatch returns false.
    override fun equals(other: Any?): Boolean {
        // The identity check lets an instance compared with itself skip the ten field comparisons.
        if (this === other) return true
        if (other !is Typography) return false

        if (body1 != other.body1) return false
        if (body2 != other.body2) return false
        if (header1 != other.header1) return false
        if (header2 != other.header2) return false
        if (header3 != other.header3) return false
        if (label1 != other.label1) return false
        if (label2 != other.label2) return false
        if (label3 != other.label3) return false
        if (label4 != other.label4) return false
        if (link1 != other.link1) return false

        return true
    }

    // Combines the ten style hashes in declaration order, matching the fields used by equals so
    // that equal instances produce the same hash.
    override fun hashCode(): Int {
        // Each following step multiplies the running value by 31 and adds the next hash, with Int
        // overflow wrapping; starting from 1, a next hash of 2 gives 31 * 1 + 2 = 33.
        var result = body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + header1.hashCode()
        result = 31 * result + header2.hashCode()
        result = 31 * result + header3.hashCode()
        result = 31 * result + label1.hashCode()
        result = 31 * result + label2.hashCode()
        result = 31 * result + label3.hashCode()
        result = 31 * result + label4.hashCode()
        result = 31 * result + link1.hashCode()
        return result
    }

    // Prints only the ten stored styles in constructor order; the alias getters do not appear.
    override fun toString(): String {
        return "Typography(body1=$body1, body2=$body2, header1=$header1, header2=$header2, " +
            "header3=$header3, label1=$label1, label2=$label2, label3=$label3, label4=$label4, " +
            "link1=$link1)"
    }
}
