/*
 * Installs a pointer-input loop that passes the icon to the service's a on each pointer event, but
 * only when a pointer icon service is provided through composition locals. Without a service it
 * returns a bare Modifier.
 */
package androidx.compose.ui.input.pointer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalPointerIconService

private class PointerHoverIconModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val service = LocalPointerIconService.current
        if (service === null) return Modifier

        val icon: PointerIcon? = null
        val overrideDescendants = false
        return modifier.pointerInput(icon, overrideDescendants) {
            awaitPointerEventScope {
                while (true) {
                    // Since overrideDescendants is false, this always listens on the Initial pass,
                    // ahead of descendants.
                    val pass = if (overrideDescendants) PointerEventPass.Main else PointerEventPass.Initial
                    val event = awaitPointerEvent(pass)
                    // A release outside the bounds does not refresh the icon
                    val isOutsideRelease = event.type == PointerEventType.Release &&
                        event.changes[0].isOutOfBounds(size, Size.Zero)
                    // Exit events are skipped too, so leaving the bounds never calls a.
                    if (event.type != PointerEventType.Exit && !isOutsideRelease) {
                        service.a(icon)
                    }
                }
            }
        }
    }
}
