/*
 * Bottom sheet that tells the user about battery optimizations and offers a button to leave them.
 * The Builder packs the target package name into the fragment arguments, and onViewCreated reads
 * it back. It then fills the shared simple bottom-sheet layout with battery texts and an icon. The
 * action button tries two settings launches in turn: the battery-optimization exemption request
 * first, then the app details screen if that launch throws. The view binding exists only between
 * onCreateView and onDestroyView.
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

class BatteryOptimizationsDialog : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_PACKAGE_NAME = "arg_package_name"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; onViewCreated reaches it through ?. so
     * nothing touches views after they are gone.
     */
    private var binding: DialogBottomSheetSimpleBinding? = null

    override fun getTheme(): Int {
        return R.style.Dialogs_BottomSheet_NoElevation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // When the sheet shows, the shown dialog is handed to a BottomSheetShowListener built
            // around this same BottomSheetDialog.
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
        // The arguments come from Builder.createArguments, which always writes this key; a
        // fragment shown without them fails here with IllegalArgumentException.
        val packageName = arguments?.getString(ARG_PACKAGE_NAME) ?: run {
            throw IllegalArgumentException("Package name is empty")
        }
        binding?.apply {
            endIcon.setImageResource(R.drawable.ic_battery)
            subtitleText.setText(R.string.battery_optimizations_subtitle)
            // The content string takes two format arguments: the fixed app name and the text of
            // R.string.OS.
            titleText.text = getString(R.string.battery_optimizations_content, "Ringwave", getString(R.string.OS))
            actionButton.setText(R.string.battery_optimizations_action_button)

            iconImage.setOnClickListener { dismiss() }
            actionButton.setOnClickListener {
                // startActivity throws when nothing handles the exemption request; runCatching
                // turns that into the App Info attempt below instead of a crash.
                runCatching {
                    startActivity(
                        Intent(
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:$packageName")
                        )
                    )
                }.onFailure {
                    runCatching {
                        startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                        )
                        // This line runs only after App Info has opened, so if the fallback launch
                        // throws, the sheet keeps showing and the error is just logged.
                        dismiss()
                    }.onFailure {
                        Log.e("[${javaClass.simpleName}]", "Failed to open App Info: ${it.message}")
                    }
                }
            }
        }
    }

    /**
     * Bound to MainFragment; its activity is what the base builder receives.
     */
    class Builder(fragment: MainFragment, private val packageName: String) :
        BaseBottomSheetDialogBuilder(fragment, fragment.activity) {

        override fun createArguments(): Bundle {
            return Bundle().apply { putString(ARG_PACKAGE_NAME, packageName) }
        }

        override fun getFragmentTag(): String {
            // The tag is the enclosing class's simple name, BatteryOptimizationsDialog.
            return this::class.java.enclosingClass.simpleName
        }

        override fun createFragment(): BottomSheetDialogFragment {
            return BatteryOptimizationsDialog()
        }
    }
}
