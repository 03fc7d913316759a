package com.daldevo.unidroid.common.component.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * Each default color reads UnidroidTheme when the field is composed, so the defaults follow the
 * current theme. Passing any modifier replaces the default fillMaxWidth, so callers must add it
 * themselves if they want full width.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    label: String? = null,
    start: String? = null,
    end: String? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = TextFieldColors(
        focusedTextColor = UnidroidTheme.colors.text().primary,
        unfocusedTextColor = UnidroidTheme.colors.text().primary,
        disabledTextColor = UnidroidTheme.colors.text().disabled,
        errorTextColor = UnidroidTheme.colors.text().error,
        focusedContainerColor = UnidroidTheme.colors.background().primary,
        unfocusedContainerColor = UnidroidTheme.colors.background().primary,
        disabledContainerColor = UnidroidTheme.colors.background().primary,
        errorContainerColor = UnidroidTheme.colors.background().primary,
        cursorColor = UnidroidTheme.colors.accent().primary,
        errorCursorColor = UnidroidTheme.colors.accent().error,
        textSelectionColors = TextSelectionColors(
            handleColor = UnidroidTheme.colors.accent().selection,
            backgroundColor = UnidroidTheme.colors.accent().selection
        ),
        focusedIndicatorColor = UnidroidTheme.colors.accent().primary,
        unfocusedIndicatorColor = UnidroidTheme.colors.border.value.selected,
        disabledIndicatorColor = UnidroidTheme.colors.border.value.neutral,
        errorIndicatorColor = UnidroidTheme.colors.border.value.error,
        focusedLeadingIconColor = UnidroidTheme.colors.icon().primary,
        unfocusedLeadingIconColor = UnidroidTheme.colors.icon().primary,
        disabledLeadingIconColor = UnidroidTheme.colors.icon().primary,
        errorLeadingIconColor = UnidroidTheme.colors.icon().error,
        focusedTrailingIconColor = UnidroidTheme.colors.icon().primary,
        unfocusedTrailingIconColor = UnidroidTheme.colors.icon().primary,
        disabledTrailingIconColor = UnidroidTheme.colors.icon().primary,
        errorTrailingIconColor = UnidroidTheme.colors.icon().error,
        focusedLabelColor = UnidroidTheme.colors.accent().primary,
        unfocusedLabelColor = UnidroidTheme.colors.text().secondary,
        disabledLabelColor = UnidroidTheme.colors.text().disabled,
        errorLabelColor = UnidroidTheme.colors.text().error,
        focusedPlaceholderColor = UnidroidTheme.colors.text().secondary,
        unfocusedPlaceholderColor = UnidroidTheme.colors.text().secondary,
        disabledPlaceholderColor = UnidroidTheme.colors.text().disabled,
        errorPlaceholderColor = UnidroidTheme.colors.text().error,
        focusedSupportingTextColor = UnidroidTheme.colors.text().secondary,
        unfocusedSupportingTextColor = UnidroidTheme.colors.text().secondary,
        disabledSupportingTextColor = UnidroidTheme.colors.text().disabled,
        errorSupportingTextColor = UnidroidTheme.colors.accent().error,
        focusedPrefixColor = UnidroidTheme.colors.text().secondary,
        unfocusedPrefixColor = UnidroidTheme.colors.text().secondary,
        disabledPrefixColor = UnidroidTheme.colors.text().secondary,
        errorPrefixColor = UnidroidTheme.colors.text().secondary,
        focusedSuffixColor = UnidroidTheme.colors.text().secondary,
        unfocusedSuffixColor = UnidroidTheme.colors.text().secondary,
        disabledSuffixColor = UnidroidTheme.colors.text().secondary,
        errorSuffixColor = UnidroidTheme.colors.text().secondary
    ),
) {
    // The same source is passed to the Material field below. Without it, focus is never reported
    // and `focused` stays false.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the value here recomposes on every focus change, which swaps the trailing icon.
    val focused = interactionSource.collectIsFocusedAsState().value

    // Only the top corners are rounded (4dp), leaving the bottom edge square under the indicator
    // line.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = UnidroidTheme.typography.body,
        label = label?.let {
            {
                // A null label leaves the label slot empty rather than holding an empty Text.
                Text(text = it)
            }
        },
        trailingIcon = {
            // Unfocused error shows a warning; otherwise non-empty input gets a clear button
            if (isError && !focused && enabled) {
                // This condition and the clear button's are exact opposites once enabled is true,
                // so at most one icon shows. A disabled field shows neither.
                Icon(
                    painter = painterResource(id = R.drawable.ic_outline_error),
                    contentDescription = "warning icon"
                )
            }
            if (value.isNotEmpty() && (!isError || focused) && enabled) {
                // Clearing only reports an empty string through onValueChange. The field stays
                // filled unless the caller stores that value and passes it back.
                Icon(
                    painter = painterResource(id = com.daldevo.unidroid.core.R.drawable.close),
                    contentDescription = "clear icon",
                    modifier = Modifier.clickable(
                        onClick = {
                            onValueChange("")
                        }
                    ),
                    tint = colors.t
                )
            }
        },
        isError = isError,
        prefix = if (start != null || end != null) {
            {
                // Both texts share the prefix slot. The Row fills the width, so start sits at the
                // left and end is pushed to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (start != null) Text(
                        text = start,
                        style = UnidroidTheme.typography.body,
                    )
                    // The weighted spacer takes all free width. This keeps end right-aligned even
                    // when start is null.
                    Spacer(modifier = Modifier.weight(1f))
                    if (end != null) Text(
                        text = end, style = UnidroidTheme.typography.body,
                    )
                }
            }
        } else null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        colors = colors
    )
}
