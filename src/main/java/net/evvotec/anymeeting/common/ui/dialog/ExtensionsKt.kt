/*
 * Routes dialog outcomes from dialog fragments to listening fragments in a result bundle holding
 * the dialog id under "dialog_tag" and the action's ordinal under "dialog_action". Sending and
 * listening make the same choice: use the parent BaseFragment's own result channel if there is
 * one, otherwise the parent fragment manager with request key "app_dialog". A listener registered
 * by listenDialogResults decodes the bundle and calls the matching DialogCallback method on the
 * listening fragment.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.DialogActionType
import net.evvotec.anymeeting.common.ui.DialogCallback

fun DialogFragment.setDialogResult(type: DialogActionType, bundleInit: Bundle.() -> Unit) {
    // Falls back to an empty id when no dialog_tag argument was set.
    val id = arguments?.getString("dialog_tag") ?: ""
    setDialogResult(id, type, bundleInit)
}

fun DialogFragment.setDialogResult(
    id: String,
    type: DialogActionType,
    bundleInit: Bundle.() -> Unit
) {
    val parent = parentFragment
    val resultBundle = getDialogResultBundle(id, type)
    // bundleInit runs after the id and action are written, so it can add extra keys but could also
    // overwrite those two.
    bundleInit.invoke(resultBundle)
    val baseParent = parent as? BaseFragment
    if (baseParent != null) {
        baseParent.setFragmentDialogResult(resultBundle)
    } else {
        // When no parent manager is available, the result is dropped without any callback.
        val fragmentManager = safeGetParentFragmentManager()
        fragmentManager?.setFragmentResult("app_dialog", resultBundle)
    }
}

private fun Fragment.onDialogResult(requestKey: String, result: Bundle) {
    val id = result.getString("dialog_tag")
    // A missing action reads as -1, which getOrNull turns into null, as does any out-of-range
    // ordinal; either case, like a missing id, is ignored.
    val type = DialogActionType.values().getOrNull(result.getInt("dialog_action", -1))
    if (id != null && type != null) {
        when (type) {
            // The casts rely on listenDialogResults having checked that this fragment implements
            // DialogCallback.
            DialogActionType.DISMISS -> (this as DialogCallback).onDismiss(id, result)
            DialogActionType.POSITIVE -> (this as DialogCallback).onDialogPositiveButton(id, result)
            DialogActionType.NEGATIVE -> (this as DialogCallback).onDialogNegativeButton(id, result)
            DialogActionType.NEUTRAL -> (this as DialogCallback).onDialogNeutralButton(id, result)
            else -> {}
        }
    }
}

fun DialogFragment.getDialogResultBundle(
    id: String,
    type: DialogActionType
): Bundle {
    return Bundle().also { bundle ->
        bundle.putString("dialog_tag", id)
        bundle.putInt("dialog_action", type.ordinal)
    }
}

/**
 * Throws IllegalArgumentException unless the fragment implements DialogCallback. Without an owner
 * it uses viewLifecycleOwner, which is only available while the fragment's view exists, and the
 * listener stops with that owner's lifecycle.
 */
@Suppress("KotlinConstantConditions")
fun Fragment.listenDialogResults(owner: LifecycleOwner? = null) {
    if (this !is DialogCallback) {
        throw IllegalArgumentException("$this does not implement DialogCallback")
    }
    val listener = FragmentResultListener { requestKey, result ->
        onDialogResult(requestKey, result)
    }
    val parent = parentFragment
    val baseParent = parent as? BaseFragment
    if (baseParent != null) {
        baseParent.addFragmentDialogResultListener(owner ?: viewLifecycleOwner, listener)
    } else {
        val fragmentManager = safeGetParentFragmentManager()
        fragmentManager?.setFragmentResultListener("app_dialog", owner ?: viewLifecycleOwner, listener)
    }
}

/**
 * parentFragmentManager throws when the fragment is not attached; this prints the stack trace and
 * returns null instead.
 */
private fun Fragment.safeGetParentFragmentManager(): FragmentManager? {
    return try {
        parentFragmentManager
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}
