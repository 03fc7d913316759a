/*
 * Builds an outlined button whose color scheme, 1 dp border and ripple tint depend on a
 * SecondaryButtonRole and the enabled flag. The shared Button is rendered inside a
 * CompositionLocalProvider, so the custom ripple replaces the ambient one for it. The ripple is
 * drawn at a fixed 0.2 alpha in every interaction state.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * The same 0.2 alpha is used for the dragged, focused, hovered and pressed ripple states. The
 * value is internal, so it is visible anywhere in this module.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val secondaryButtonRippleAlpha = RippleAlpha(
    draggedAlpha = 0.2F,
    focusedAlpha = 0.2F,
    hoveredAlpha = 0.2F,
    pressedAlpha = 0.2F
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    role: SecondaryButtonRole = SecondaryButtonRole.Default
) {
    val border: Color
    val rippleColor: Color

    // Non-Default roles take ButtonDefaults.primaryButtonColors instead of the secondary set.
    val colors = when (role) {
        SecondaryButtonRole.Default -> ButtonDefaults.secondaryButtonColors()
        else -> ButtonDefaults.primaryButtonColors()
    }

    // A disabled button uses the disabled border whatever its role. Only enabled buttons choose
    // between the default and dangerous borders.
    if (enabled) {
        border = when (role) {
            SecondaryButtonRole.Default -> UnidroidTheme.colors.mobBorder.btnDefault
            else -> UnidroidTheme.colors.mobBorder.btnDangerous
        }
    } else {
        border = UnidroidTheme.colors.mobBorder.intenseDisabled
    }

    // The ripple tint ignores the enabled flag and follows only the role.
    rippleColor = when (role) {
        SecondaryButtonRole.Default -> UnidroidTheme.colors.mobButton.bgDefault
        else -> UnidroidTheme.colors.mobButton.bgDangerous
    }

    val rippleConfiguration = RippleConfiguration(
        color = rippleColor,
        rippleAlpha = secondaryButtonRippleAlpha
    )

    // The ripple configuration applies only inside this block, so it affects this Button and
    // nothing outside it.
    CompositionLocalProvider(
        LocalRippleConfiguration provides rippleConfiguration
    ) {
        Button(
            modifier = modifier,
            onClick = onClick,
            text = text,
            icon = content,
            enabled = enabled,
            size = size,
            colors = colors,
            border = BorderStroke(1.dp, border)
        )
    }
}
