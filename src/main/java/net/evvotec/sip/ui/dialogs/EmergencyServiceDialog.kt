/*
 * Bottom sheet that shows an emergency service notice with a button that asks the host activity to
 * open the emergency portal. onCreate injects dependencies when the activity exposes a component
 * and records the outcome in componentInjected. onViewCreated fills the texts and buttons from the
 * arguments only if injection succeeded, and otherwise dismisses at once. When injected, each
 * dismissal logs an EMERGENCY_POPUP_CLOSED analytics event. The sheet opens fully expanded.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository
import net.evvotec.sip.databinding.DialogBottomSheetSimpleBinding
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper

class EmergencyServiceDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var settingsRepository: IEmergencySettingsRepository

    @Inject
    lateinit var emergencyPortalAnalyticsHelper: EmergencyPortalAnalyticsHelper

    private var binding: DialogBottomSheetSimpleBinding? = null
    /**
     * The lateinit injected fields are set only when this is true, and every use of them is
     * guarded by it.
     */
    private var componentInjected = false
    /**
     * Set from the arg_show_in_app argument in onViewCreated, and false when that argument is
     * missing.
     */
    var showInApp = false

    override fun getTheme(): Int = R.style.Theme_WL_BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        if (activity is HasComponent<*>) {
            (activity.component as MainComponent)
                .injectEmergencyServiceDialog(this)
            componentInjected = true
        } else {
            componentInjected = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // Expanding on show skips the collapsed peek state.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBottomSheetSimpleBinding.inflate(LayoutInflater.from(context), container, false)
        // binding is non-null from here until onDestroyView.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding stops it from outliving the view, and later binding?.run calls then
        // do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without injection, the analytics helper is uninitialized and reading it would throw, so
        // no event is logged.
        if (!componentInjected) return
        val helper = emergencyPortalAnalyticsHelper
        val event = Event.Builder(EventNames.EMERGENCY_POPUP_CLOSED).build()
        helper.analytics.logEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (componentInjected) {
            showInApp = arguments?.getBoolean("arg_show_in_app") ?: false
            // getInt returns 0 for a missing key, so these ids are null only when there are no
            // arguments at all.
            val titleId: Int? = arguments?.getInt("arg_e911_title")
            val descriptionId: Int? = arguments?.getInt("arg_e911_description")
            binding?.run {
                endIcon.setImageResource(R.drawable.ic_ma_emergency_filled)
                titleId?.let { subtitleText.setText(it) }
                descriptionId?.let { titleText.setText(it) }
                actionButton.setText(R.string.e911_learn_more)
                // The icon serves as the sheet's close control.
                iconImage.setOnClickListener { dismiss() }
                actionButton.setOnClickListener {
                    (activity as? IEmergencyPortalProvider)?.openEmergencyPortal()
                    dismiss()
                }
            }
        } else {
            // Without injected dependencies the dialog cannot be shown
            dismiss()
        }
    }

    companion object {
        val TAG: String? = EmergencyServiceDialog::class.simpleName
    }

    /**
     * Implemented by the host activity to open the emergency portal in a browser or in the app.
     */
    interface IEmergencyPortalProvider {
        fun openEmergencyPortal()
        fun openEmergencyPortalInApp()
    }
}
