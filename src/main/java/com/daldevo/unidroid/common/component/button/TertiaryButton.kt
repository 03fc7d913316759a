/*
 * Draws a text button with an optional icon, whose colours and ripple tint follow its role. The
 * Default role uses the primary colour set with the intense border ripple, and every other role
 * uses the secondary set with the error border ripple. The ripple settings are provided only
 * around the shared Button call.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.daldevo.unidroid.core.theme.UnidroidTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TertiaryButton(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    content: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    role: TertiaryButtonRole = TertiaryButtonRole.Default
) {
    val colors = if (role == TertiaryButtonRole.Default) {
        ButtonDefaults.primaryButtonColors()
    } else {
        ButtonDefaults.secondaryButtonColors()
    }

    val rippleColor = if (role == TertiaryButtonRole.Default) {
        UnidroidTheme.colors.mobBorder.intense
    } else {
        UnidroidTheme.colors.uiBorder.error
    }

    // Because the provider wraps only this Button, the ripple colour and alpha do not leak to
    // anything composed outside this call.
    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(rippleColor, tertiaryButtonRippleAlpha)) {
        Button(
            modifier = modifier,
            onClick = onClick,
            text = text,
            icon = content,
            enabled = enabled,
            colors = colors
        )
    }
}

/**
 * The same 0.2 alpha for dragged, focused, hovered and pressed means ripple strength never changes
 * with interaction state or role.
 */
internal val tertiaryButtonRippleAlpha = RippleAlpha(
    draggedAlpha = 0.2f,
    focusedAlpha = 0.2f,
    hoveredAlpha = 0.2f,
    pressedAlpha = 0.2f
)
