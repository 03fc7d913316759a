/*
 * Holds the shared steps for showing a bottom-sheet dialog fragment: subclasses supply the
 * fragment and its tag, and may supply its arguments, while show adds it through a fragment
 * transaction.
 */
package net.evvotec.sip.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogBuilder(
    val fragment: Fragment?,
    val activity: FragmentActivity?
) {

    protected abstract fun getFragmentTag(): String
    protected abstract fun createFragment(): BottomSheetDialogFragment

    protected open fun createArguments(): Bundle? = Bundle()

    fun show() {
        val dialog = createFragment()
        dialog.arguments = createArguments()
        (fragment?.fragmentManager ?: activity?.supportFragmentManager)
            ?.also {
                val transaction = it.beginTransaction()
                dialog.setTargetFragment(fragment, 0)
                transaction.add(dialog, getFragmentTag())
                transaction.commit()
            }
    }
}
