/*
 * Shows a bottom sheet saying notifications are off, with an icon, a title, hint text, a close
 * icon and a button whose listener receives the package name. The nested Builder stores that
 * package name in the arguments under ARG_PACKAGE_NAME, and onViewCreated reads it back from the
 * same key. The dialog therefore must be created with that argument set. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.evvotec.sip.R
import net.evvotec.sip.databinding.DialogBottomSheetSimpleBinding
import net.evvotec.sip.ui.fragments.main.MainFragment

class NotificationsDisabledDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_PACKAGE_NAME: String = "arg_package_name"
    }

    private var binding: DialogBottomSheetSimpleBinding? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass returning a BottomSheetDialog, and the show listener
        // is attached to that same dialog instance.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener(BottomSheetShowListener(dialog, 4))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBottomSheetSimpleBinding.inflate(LayoutInflater.from(context), container)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed. Later code reaches the views only through the null-safe binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a missing argument throws IllegalArgumentException; an empty string passes the
        // check.
        val packageName = arguments?.getString(ARG_PACKAGE_NAME)
            ?: throw IllegalArgumentException("Package name is empty")

        binding?.let { binding ->
            binding.iconImage.setImageResource(R.drawable.ic_clib_notifications_off_24)

            binding.titleText.setText(R.string.note_settings_notifications_disabled)

            binding.subtitleText.text = getString(R.string.settings_notifications_hint, "ExampleApp")

            binding.actionButton.setText(R.string.action_got_to_settings)

            binding.endIcon.setOnClickListener(DialogDismissClickListener(this, 5))

            binding.actionButton.setOnClickListener(AppSettingsClickListener(this, packageName, 2))
        }
    }

    class Builder(
        fragment: MainFragment,
        private val packageName: String
    ) : BaseBottomSheetDialogBuilder(fragment, fragment.activity) {

        override fun getFragmentTag(): String {
            return NotificationsDisabledDialog::class.java.simpleName
        }

        override fun createArguments(): Bundle? {
            val args = Bundle()
            args.putString(ARG_PACKAGE_NAME, packageName)
            return args
        }

        override fun createFragment(): BottomSheetDialogFragment {
            return NotificationsDisabledDialog()
        }
    }
}
