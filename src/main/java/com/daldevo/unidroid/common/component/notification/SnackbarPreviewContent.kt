/*
 * Lays out preview samples of the themed snackbars. Three static snackbars are stacked at the
 * top-left. A SnackbarHost at the bottom shows whatever message the caller posts through the given
 * SnackbarHostState.
 */
package com.daldevo.unidroid.common.component.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.SnackbarPreviewContent(snackbarHostState: SnackbarHostState) {
    // The box fills the available space so the column and the bottom-aligned host can overlap
    // inside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The samples cover a short message, a long one, and a long one with an action button.
            snackbarWithMessage(Modifier.padding(16.dp), "Message")
            snackbarWithMessage(Modifier.padding(16.dp), "Long Message Long Message Long Message  Long Message")
            snackbarLongMessage(
                Modifier.padding(16.dp),
                SnackbarAction(
                    listener = {}
                )
            )
        }
        // Each message from the host state is drawn with snackbarWithMessage. Only its text is
        // used, so no action button appears even when the posted visuals carry an action label.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = {
                snackbarWithMessage(Modifier.padding(16.dp), it.visuals.message)
            },
        )
    }
}
