/*
 * Builds a NestedScrollModifierLocal from the connection and a dispatcher, and remembers it so it
 * is rebuilt only when the connection, dispatcher or coroutine scope changes.
 */
package androidx.compose.ui.input.nestedscroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

private class NestedScrollModifierComposed(
    val connection: NestedScrollConnection,
    val dispatcher: NestedScrollDispatcher?
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val composedScope = rememberCoroutineScope()
        // With no dispatcher supplied, a fresh one is created once and kept across recompositions.
        val dispatcherCalculated = dispatcher ?: remember { NestedScrollDispatcher() }
        return remember(connection, dispatcherCalculated, composedScope) {
            dispatcherCalculated.b = composedScope
            NestedScrollModifierLocal(connection, dispatcherCalculated)
        }
    }
}
