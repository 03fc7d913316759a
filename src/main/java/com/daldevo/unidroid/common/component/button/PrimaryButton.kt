/*
 * Picks a filled color scheme from the UnidroidTheme mobButton and uiText palettes based on a
 * PrimaryButtonRole. It then passes text, the optional icon slot, the enabled flag and the size
 * unchanged to the shared Button composable, together with a ButtonColors built from those four
 * colors.
 */
package com.daldevo.unidroid.common.component.button

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    role: PrimaryButtonRole = PrimaryButtonRole.Default
) {
    // Every role other than Default falls into the else branch. Any role added later therefore
    // gets the dangerous background unless it is given its own case.
    val containerColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.mobButton.bgDefault
        else -> UnidroidTheme.colors.mobButton.bgDangerous
    }

    val contentColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.mobButton.textInverted
        else -> UnidroidTheme.colors.mobButton.textInverted
    }

    val disabledContainerColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.mobButton.bgDisabled
        else -> UnidroidTheme.colors.mobButton.bgDisabled
    }

    val disabledContentColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.uiText.disabled
        else -> UnidroidTheme.colors.uiText.disabled
    }

    // The content lambda is forwarded as Button's icon argument, so the null default passes null
    // through.
    Button(
        modifier = modifier,
        onClick = onClick,
        text = text,
        icon = content,
        enabled = enabled,
        size = size,
        colors = ButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
    )
}
