/*
 * Base for options bottom-sheet builders: it puts the config's bundle under the key "ARG_CONFIG"
 * in the dialog's arguments and leaves the rest of the building to subclasses.
 */
package net.evvotec.sip.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import net.evvotec.sip.ui.fragments.BaseFragment

abstract class OptionsBottomSheetDialogBuilder(
    fragment: BaseFragment,
    activity: FragmentActivity?,
    val config: BaseOptionsBottomSheetDialog.Config
) : BaseBottomSheetDialogBuilder(
    fragment,
    activity
) {

    override fun createArguments(): Bundle? {
        return Bundle().also { args ->
            args.putBundle("ARG_CONFIG", config.bundle)
        }
    }
}
