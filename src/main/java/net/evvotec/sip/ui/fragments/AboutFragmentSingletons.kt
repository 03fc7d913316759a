/*
 * Keeps composable lambdas in top-level values so each is created once and the same instance is
 * reused wherever it is passed.
 */
package net.evvotec.sip.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daldevo.unidroid.common.component.notification.snackbarWithMessage

/**
 * Passes only the message text on, so any action label in the snackbar data is not shown.
 */
internal val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    snackbarWithMessage(
        modifier = Modifier.padding(16.dp),
        message = snackbarData.visuals.message
    )
}

/**
 * remember keeps the no-op callback the same instance across recompositions.
 */
internal val logosLambda: @Composable () -> Unit = {
    Logos(
        Modifier.fillMaxSize(),
        "https://png.pngtree.com/element_pic/00/16/07/115783931601b5c.jpg",
        true, remember { { _ -> } }
    )
}
