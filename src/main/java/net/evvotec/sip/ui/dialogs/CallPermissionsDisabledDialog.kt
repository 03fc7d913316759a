/*
 * Bottom sheet that tells the user call permissions are off and sends them to the app details
 * screen to turn them back on. The Builder stores the package name in the arguments, and
 * onViewCreated reads it back. It then fills the shared simple layout with call texts and an icon.
 * The action button makes a single settings launch that dismisses the sheet on success. The
 * binding exists only between onCreateView and onDestroyView.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.evvotec.sip.R
import net.evvotec.sip.databinding.DialogBottomSheetSimpleBinding
import net.evvotec.sip.ui.fragments.main.MainFragment

class CallPermissionsDisabledDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_PACKAGE_NAME = "arg_package_name"
    }

    private var binding: DialogBottomSheetSimpleBinding? = null

    override fun getTheme(): Int {
        return R.style.Dialogs_BottomSheet_NoElevation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { net.evvotec.sip.ui.fragments.BottomSheetShowListener(this).onShow(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogBottomSheetSimpleBinding.inflate(LayoutInflater.from(context), container)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments and a missing package name fail separately, each with
        // IllegalArgumentException; the Builder always supplies both.
        val args = arguments ?: throw IllegalArgumentException("Invalid arguments")
        val packageName = args.getString(ARG_PACKAGE_NAME) ?: run {
            throw IllegalArgumentException("Package name is empty")
        }

        binding?.apply {
            endIcon.setImageResource(R.drawable.ic_call_tab)
            subtitleText.setText(R.string.call_permissions_disabled_subtitle)
            // Only one format argument here: the fixed app name.
            titleText.text = getString(R.string.call_permissions_disabled_content, "Ringwave")
            actionButton.setText(R.string.call_permissions_disabled_action_button)

            iconImage.setOnClickListener { dismiss() }
            actionButton.setOnClickListener {
                // There is no second intent here. If the App Info launch throws, dismiss inside
                // the same runCatching is skipped, the error is logged and the sheet stays open.
                runCatching {
                    startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                    )
                    dismiss()
                }.onFailure {
                    Log.e("[${javaClass.simpleName}]", "Failed to open App Info: ${it.message}")
                }
            }
        }
    }

    /**
     * Takes a MainFragment and passes its activity to the base builder.
     */
    class Builder(fragment: MainFragment, private val packageName: String) :
        BaseBottomSheetDialogBuilder(fragment, fragment.activity) {

        override fun createArguments(): Bundle {
            return Bundle().apply { putString(ARG_PACKAGE_NAME, packageName) }
        }

        override fun getFragmentTag(): String {
            // Resolves to CallPermissionsDisabledDialog, the enclosing class.
            return this::class.java.enclosingClass.simpleName
        }

        override fun createFragment(): BottomSheetDialogFragment {
            return CallPermissionsDisabledDialog()
        }
    }
}
