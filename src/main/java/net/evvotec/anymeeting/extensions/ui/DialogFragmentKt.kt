package net.evvotec.anymeeting.extensions.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

fun DialogFragment.show(
    target: Fragment?,
    manager: FragmentManager? = null,
    tag: String? = null
) {
    val log: AppLogger = LoggerFactory.createLogger("DialogFragment", "UI")
    val fm = manager ?: target?.parentFragmentManager
    // The tag comes from the argument, then the dialog's own id, then the fixed fallback.
    val dialogTag = tag ?: (this as? IdDialog)?.getDialogId() ?: "DIALOG_TAG"

    @Suppress("DEPRECATION")
    when {
        fm == null -> {
            log.d("No fragment manager specified for $dialogTag")
        }
        // The dialog is shown only while the target is still in this manager and is not being
        // removed.
        fm.fragments.contains(target).not() || target?.isRemoving == true -> {
            log.d("Refused to show $dialogTag: $fm does not contain target $target")
        }
        else -> {
            with(fm.beginTransaction()) {
                add(this@show, dialogTag)
                // Commits even after state was saved instead of throwing; the dialog may then be
                // lost when state is restored.
                commitAllowingStateLoss()
            }
        }
    }
}

/**
 * Shows this dialog over target, in the given manager or else the target's parent fragment
 * manager, under id (or the dialog's own id).
 */
fun DialogFragment.showDialog(
    target: Fragment?,
    manager: FragmentManager? = null,
    id: String? = null
) = show(target, manager, id)

/**
 * Shows dialog over target, this fragment by default.
 */
fun Fragment.showDialog(dialog: DialogFragment, target: Fragment = this) = dialog.show(target)

/**
 * Shows this dialog beside parent, in parent's own fragment manager, so parent receives its results
 * (dialog results go to the fragments of the dialog's manager); nothing is shown while parent is not
 * added or is being removed.
 */
fun DialogFragment.showAdoptedDialog(parent: Fragment, tag: String? = null) {
    val dialogTag = tag ?: (this as? IdDialog)?.getDialogId() ?: "DIALOG_TAG"
    if (!parent.isAdded || parent.isRemoving) {
        LoggerFactory.createLogger("DialogFragment", "UI").d("Refused to show $dialogTag: $parent is not added")
        return
    }
    // Commits even after state was saved instead of throwing, as show does.
    parent.parentFragmentManager.beginTransaction()
        .add(this, dialogTag)
        .commitAllowingStateLoss()
}
