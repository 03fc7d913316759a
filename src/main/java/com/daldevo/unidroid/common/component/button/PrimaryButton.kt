package com.daldevo.unidroid.common.component.button

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * Filled button. The role only picks the enabled container color; content and both disabled colors
 * are the same for every role.
 */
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
    // Any role other than Default falls through to the alternative fill, so a newly added role
    // gets it with no change here.
    val containerColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.fill().main
        else -> UnidroidTheme.colors.fill().alternative
    }

    val contentColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.content().onFill
        else -> UnidroidTheme.colors.content().onFill
    }

    val disabledContainerColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.inactive().fill
        else -> UnidroidTheme.colors.inactive().fill
    }

    val disabledContentColor = when (role) {
        PrimaryButtonRole.Default -> UnidroidTheme.colors.content().disabled
        else -> UnidroidTheme.colors.content().disabled
    }

    Button(
        modifier = modifier,
        onClick = onClick,
        text = text,
        content = content,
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
