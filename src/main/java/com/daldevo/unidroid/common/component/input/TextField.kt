/*
 * Wraps the Material 3 filled text field in the app's theme colors, body1 typography and a shape
 * rounded only at the top corners. It adds a trailing icon that depends on error, focus and
 * enabled state, and an optional prefix row built from the start and end strings. The caller owns
 * the text: the value comes in, and every edit, including a tap on the clear button, goes back out
 * through onValueChange. The field therefore shows a change only after the caller passes the new
 * value back. Focus is tracked through a remembered interaction source that is handed to the inner
 * field, and that focus flag decides which trailing icon appears and how it is tinted.
 */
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
 * The default colors are read from UnidroidTheme at the call site, so a call without a colors
 * argument depends on the surrounding theme composition. Error states use error text, border and
 * icon colors, while prefix and suffix colors stay muted in every state.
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
        focusedTextColor = UnidroidTheme.colors.uiText.default,
        unfocusedTextColor = UnidroidTheme.colors.uiText.default,
        disabledTextColor = UnidroidTheme.colors.uiText.disabled,
        errorTextColor = UnidroidTheme.colors.uiText.error,
        focusedContainerColor = UnidroidTheme.colors.uiBg.default,
        unfocusedContainerColor = UnidroidTheme.colors.uiBg.default,
        disabledContainerColor = UnidroidTheme.colors.uiBg.default,
        errorContainerColor = UnidroidTheme.colors.uiBg.default,
        cursorColor = UnidroidTheme.colors.uiPrimary.main,
        errorCursorColor = UnidroidTheme.colors.uiPrimary.error,
        textSelectionColors = TextSelectionColors(
            handleColor = UnidroidTheme.colors.uiBg.selected,
            backgroundColor = UnidroidTheme.colors.uiBg.selected
        ),
        focusedIndicatorColor = UnidroidTheme.colors.uiPrimary.main,
        unfocusedIndicatorColor = UnidroidTheme.colors.uiBorder.selected,
        disabledIndicatorColor = UnidroidTheme.colors.uiBorder.neutral,
        errorIndicatorColor = UnidroidTheme.colors.uiBorder.error,
        focusedLeadingIconColor = UnidroidTheme.colors.uiIcon.default,
        unfocusedLeadingIconColor = UnidroidTheme.colors.uiIcon.default,
        disabledLeadingIconColor = UnidroidTheme.colors.uiIcon.default,
        errorLeadingIconColor = UnidroidTheme.colors.uiIcon.error,
        focusedTrailingIconColor = UnidroidTheme.colors.uiIcon.default,
        unfocusedTrailingIconColor = UnidroidTheme.colors.uiIcon.default,
        disabledTrailingIconColor = UnidroidTheme.colors.uiIcon.default,
        errorTrailingIconColor = UnidroidTheme.colors.uiIcon.error,
        focusedLabelColor = UnidroidTheme.colors.uiPrimary.main,
        unfocusedLabelColor = UnidroidTheme.colors.uiText.muted,
        disabledLabelColor = UnidroidTheme.colors.uiText.disabled,
        errorLabelColor = UnidroidTheme.colors.uiText.error,
        focusedPlaceholderColor = UnidroidTheme.colors.uiText.muted,
        unfocusedPlaceholderColor = UnidroidTheme.colors.uiText.muted,
        disabledPlaceholderColor = UnidroidTheme.colors.uiText.disabled,
        errorPlaceholderColor = UnidroidTheme.colors.uiText.error,
        focusedSupportingTextColor = UnidroidTheme.colors.uiText.muted,
        unfocusedSupportingTextColor = UnidroidTheme.colors.uiText.muted,
        disabledSupportingTextColor = UnidroidTheme.colors.uiText.disabled,
        errorSupportingTextColor = UnidroidTheme.colors.uiPrimary.error,
        focusedPrefixColor = UnidroidTheme.colors.uiText.muted,
        unfocusedPrefixColor = UnidroidTheme.colors.uiText.muted,
        disabledPrefixColor = UnidroidTheme.colors.uiText.muted,
        errorPrefixColor = UnidroidTheme.colors.uiText.muted,
        focusedSuffixColor = UnidroidTheme.colors.uiText.muted,
        unfocusedSuffixColor = UnidroidTheme.colors.uiText.muted,
        disabledSuffixColor = UnidroidTheme.colors.uiText.muted,
        errorSuffixColor = UnidroidTheme.colors.uiText.muted
    ),
) {
    // The source is remembered so that the same instance survives recomposition. The inner field
    // emits its focus interactions into it, which is how this composable learns about focus
    // without adding a focus modifier of its own.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the state's value here subscribes this composable to focus changes, so gaining or
    // losing focus recomposes it and re-checks the trailing icon conditions.
    val focused = interactionSource.collectIsFocusedAsState().value

    // The fully qualified name is needed because this function is also called TextField, and an
    // unqualified call would resolve to itself.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = UnidroidTheme.typography.body1,
        label = label?.let {
            {
                // When label is null, the label slot gets null rather than an empty Text, so no
                // label space is reserved.
                Text(text = it)
            }
        },
        trailingIcon = {
            // Unfocused error shows a warning; otherwise non-empty input gets a clear button
            if (isError && !focused && enabled) {
                // For example, with isError true, an enabled field and no focus, only this warning
                // shows, even if there is text. Once the field is focused, the warning goes away
                // and the clear button takes its place if the value is non-empty. A disabled field
                // shows neither icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_outline_error),
                    contentDescription = "warning icon"
                )
            }
            if (value.isNotEmpty() && (!isError || focused) && enabled) {
                // Clearing sends an empty string through onValueChange, so the caller still
                // decides whether the field empties. The tint is checked in order: the error color
                // first, then focused, then unfocused.
                Icon(
                    painter = painterResource(id = com.daldevo.unidroid.core.R.drawable.close),
                    contentDescription = "clear icon",
                    modifier = Modifier.clickable(
                        onClick = {
                            onValueChange("")
                        }
                    ),
                    tint = if (isError) colors.errorTrailingIconColor else if (focused) colors.focusedTrailingIconColor else colors.unfocusedTrailingIconColor
                )
            }
        },
        isError = isError,
        prefix = if (start != null || end != null) {
            {
                // The prefix slot is passed only when start or end is non-null. This Row fills the
                // available width, with start on the left and end pushed to the right.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (start != null) Text(
                        text = start,
                        style = UnidroidTheme.typography.body1,
                    )
                    // The weighted spacer takes all remaining width, so end is right-aligned even
                    // when start is null.
                    Spacer(modifier = Modifier.weight(1f))
                    // When end is null, the spacer still expands, but nothing follows it.
                    if (end != null) Text(
                        text = end, style = UnidroidTheme.typography.body1,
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
