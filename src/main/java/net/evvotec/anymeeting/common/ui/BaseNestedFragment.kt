/*
 * Minimal base for nested fragments: it returns the subclass binding's root as its view and starts
 * listening for dialog results once the view exists, without any toolbar handling.
 */
package net.evvotec.anymeeting.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import net.evvotec.anymeeting.common.ui.dialog.listenDialogResults

abstract class BaseNestedFragment : Fragment(), DialogCallback {
    abstract val binding: ViewBinding?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenDialogResults()
    }
}
