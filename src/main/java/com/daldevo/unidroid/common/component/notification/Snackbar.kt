/*
 * Renders Material 3 snackbars in the Unidroid theme colours and type styles. Both public
 * composables hand off to one private builder. It sets the notification background, the inverted
 * text colour and the body style. The message variant never shows an action button. The other
 * variant always shows the same repeated text and can take an optional action.
 */
package com.daldevo.unidroid.common.component.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daldevo.unidroid.core.theme.UnidroidTheme

/**
 * Only the modifier and the action vary here; passing a null action gives a snackbar with this
 * fixed text and no button.
 */
@Composable
fun snackbarLongMessage(modifier: Modifier, action: SnackbarAction?) {
    SnackbarInternal(
        modifier,
        "Long Message Long Message Long Message  Long Message",
        action
    )
}

@Composable
fun snackbarWithMessage(modifier: Modifier, message: String) {
    SnackbarInternal(modifier, message)
}

@Composable
private fun SnackbarInternal(modifier: Modifier, message: String, action: SnackbarAction? = null) {
    Snackbar(
        modifier = modifier,
        action = action?.let {
            { 
                // The container is transparent so only the link-coloured label shows, and the
                // disabled colour equals the enabled one.
                TextButton (
                    onClick = it.listener,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = UnidroidTheme.colors.mobText.linkAction,
                        disabledContentColor = UnidroidTheme.colors.mobText.linkAction
                    )
                ) { 
                    // The label is always "Action", the same text SnackbarAction uses in hashCode
                    // and toString.
                    Text(text = "Action", style = UnidroidTheme.typography.label1)
                }
            }
        },
        containerColor = UnidroidTheme.colors.mobNotification.bgDefault,
        contentColor = UnidroidTheme.colors.uiText.inverted,
        content = {
            CompositionLocalProvider(
                LocalContentColor provides LocalContentColor.current.copy(alpha = 1f)
            ) {
                // LocalContentColor is provided again with alpha set to 1, so the message draws
                // fully opaque even when the inherited colour is translucent.
                Text(
                    text = message,
                    modifier = Modifier.padding(vertical = 7.dp),
                    style = UnidroidTheme.typography.body1,
                )
            }
        }
    )
}
