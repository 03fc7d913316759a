/*
 * Shows the calendar settings screen by binding the view model's LiveData to one clickable layout,
 * toasts, an alert dialog and a progress dialog. Clicks on the layout and positive dialog answers
 * go back to the view model, which answers through those same streams. A network observer built in
 * onAttach asks the view model to refresh calendar info. It is resumed in onStart and paused in
 * onStop, so refreshes only happen while the fragment is started.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import net.evvotec.anymeeting.calendar.databinding.FragmentSettingsCalendarBinding
import net.evvotec.anymeeting.calendar.di.Component
import net.evvotec.anymeeting.calendar.ui.util.injectableFragmentViewModels
import net.evvotec.anymeeting.calendar.ui.viewmodel.SettingsCalendarViewModel
import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.common.ui.dialog.ProgressDialogFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.common.ui.livedata.NetworkChangeObserver
import net.evvotec.anymeeting.extensions.android.showToast
import net.evvotec.anymeeting.extensions.android.startActivityOrShowError
import net.evvotec.anymeeting.extensions.livedata.observeEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.setTextFromWrapper
import net.evvotec.anymeeting.extensions.ui.showDialog

@AndroidEntryPoint
class SettingsCalendarFragment : BaseNestedFragment() {
    override val binding by FragmentViewBindingProperty(FragmentSettingsCalendarBinding::inflate)

    private val viewModel by injectableFragmentViewModels<SettingsCalendarViewModel>()

    /**
     * Built in onAttach, so it is null before attach and the safe calls in onStart and onStop do
     * nothing then.
     */
    private var networkObserver: NetworkChangeObserver? = null

    /**
     * Both dialogs are kept so that a new alert or loading change can dismiss the previous one
     * before another is shown.
     */
    private var progressDialog: ProgressDialogFragment? = null
    private var dialog: AlertDialogFragment? = null

    /**
     * Passes on only the dialog id so the view model can tell which confirmation was accepted. The
     * id comes from the alert configuration and is empty when it has none.
     */
    override fun onDialogPositiveButton(id: String, data: Bundle) {
        viewModel.onDialogConfirmed(id)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Component.initFromFragment(this)

        networkObserver = NetworkChangeObserver(context) {
            viewModel.updateCalendarInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        networkObserver?.onResume()
    }

    override fun onStop() {
        super.onStop()
        networkObserver?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each event is read through getContentIfNotHandled, so observing it again later does not
        // repeat the toast.
        viewModel.snackbarMessage.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { stringId ->
                context?.run {
                    showToast(getString(stringId))
                }
            }
        }

        // Opens the URL with ACTION_VIEW in whatever app handles it.
        viewModel.authUrl.observeEvent(viewLifecycleOwner) { url ->
            context?.startActivityOrShowError(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        viewModel.calendarStateMediator.observe(viewLifecycleOwner) { statusText ->
            binding?.titleText?.setTextFromWrapper(statusText)
        }

        viewModel.registerVisibilityMediator.observe(viewLifecycleOwner) { isVisible ->
            binding?.rootLayout?.isVisible = isVisible
        }

        // While loading, the layout is disabled, so onCalendarClick cannot be triggered again
        // until loading ends.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding?.rootLayout?.isEnabled = !isLoading
        }

        viewModel.alertMessage.observeEvent(viewLifecycleOwner) { configuration ->
            dialog?.dismiss()
            context?.let {
                dialog = AlertDialogFragment.newInstance(
                    context = it,
                    id = configuration.id.orEmpty(),
                    message = configuration.message,
                    title = configuration.title,
                    acceptButton = configuration.acceptButton ?: StringResourceWrapper(
                        android.R.string.ok,
                    ),
                    neutralButton = configuration.neutralButton,
                    cancelButton = configuration.cancelButton,
                    style = configuration.style,
                )
                dialog?.showDialog(this, parentFragmentManager)
            }
        }

        viewModel.connectLoading.observe(viewLifecycleOwner) { isLoading ->
            isLoading ?: return@observe
            // Null values are ignored. Both true and false dismiss the current progress dialog,
            // and only true shows a fresh one, so false simply closes it.
            progressDialog?.dismiss()
            if (isLoading) {
                progressDialog = ProgressDialogFragment.newInstance(
                    getString(2132017814),
                )
                progressDialog?.show(parentFragmentManager, "DIALOG_TAG")
            }
        }

        binding?.rootLayout?.setOnClickListener {
            viewModel.onCalendarClick()
        }
    }
}
