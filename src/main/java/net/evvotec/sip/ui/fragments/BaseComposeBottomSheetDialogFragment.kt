/*
 * Shows a Compose UI inside a Material bottom sheet dialog fragment, where subclasses only supply
 * Content(). The final onCreateDialog builds the dialog and attaches a show listener constructed
 * with that dialog. The final onCreateView returns a ComposeView that draws Content inside a
 * themed, full-width Surface whose top corners are rounded.
 */
package net.evvotec.sip.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldevo.unidroid.core.theme.LocalBackgroundColor
import net.evvotec.sip.utils.ui.UnidroidLoggerBridge
import net.evvotec.sip.utils.ui.setThemedContent
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

abstract class BaseComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Session)

    // Style resource of the bottom sheet dialog theme
    final override fun getTheme(): Int = 2132083033

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog. Inside apply,
        // this@apply is the dialog, not the fragment.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this@apply))
        }
    }

    /**
     * Subclasses implement only this; the dialog, view and theme setup stay in the final overrides
     * here.
     */
    @Composable
    abstract fun Content()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            id = android.R.id.content
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // ends with each view instance rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            // Theming comes from setThemedContent, with the fragment's logger passed through the
            // bridge.
            setThemedContent(logger = UnidroidLoggerBridge(logger)) {
                // RoundedCornerShape(16.dp, 16.dp) sets topStart and topEnd, leaving both bottom
                // corners square for a sheet anchored at the screen edge.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp, 16.dp),
                    color = LocalBackgroundColor.current
                ) {
                    this@BaseComposeBottomSheetDialogFragment.Content()
                }
            }
        }
    }
}
