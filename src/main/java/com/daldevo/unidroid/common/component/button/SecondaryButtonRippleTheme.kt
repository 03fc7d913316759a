/*
 * Ripple theme for secondary buttons. The pressed color is read by role from UnidroidTheme's
 * mobButton colors at composition time, and the alpha comes from secondaryButtonRippleAlpha. The
 * file-wide suppression allows use of the RippleTheme API, which is deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.daldevo.unidroid.common.component.button

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import com.daldevo.unidroid.core.theme.UnidroidTheme

internal class SecondaryButtonRippleTheme(private val role: SecondaryButtonRole) : RippleTheme {

    @Composable
    override fun defaultColor() = when (role) {
        SecondaryButtonRole.Default -> UnidroidTheme.colors.mobButton.bgPressedDefault
        SecondaryButtonRole.Destructive -> UnidroidTheme.colors.mobButton.bgPressedDangerous
    }

    @Composable
    override fun rippleAlpha() = secondaryButtonRippleAlpha

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryButtonRippleTheme) return false
        // Role alone decides equality, since the colors come from the theme.
        return role == other.role
    }

    override fun hashCode() = role.hashCode()

    override fun toString() = "SecondaryButtonRippleTheme(role=$role)"
}
