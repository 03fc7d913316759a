/*
 * Shows a bottom-sheet prompt that asks the user to rate the app. Its view model is built by a
 * factory that takes dependencies injected from the host activity's user component. onCreate must
 * inject before anything reads viewModel, because the lazy factory reads the injected fields the
 * first time viewModel is accessed in onViewCreated. onViewCreated logs a prompt-opened analytics
 * event, passes each accountName emission to an action handler, and wires three views to click
 * listeners. The sheet dismisses itself whenever it pauses, and callers show it through Builder,
 * which relies on BaseBottomSheetDialogBuilder.show.
 */
package net.evvotec.sip.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.databinding.DialogAppRatingBinding
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.domain.analytics.FeedbackAnalyticsHelper
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.ui.viewmodel.apprating.AppRatingViewModel
import net.evvotec.sip.ui.viewmodel.apprating.AppRatingViewModelFactory
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class AppRatingDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var contactRepository: IContactRepository

    @Inject
    lateinit var analyticsHelper: FeedbackAnalyticsHelper

    private val loggerLazy = lazyLogger(AppSoftwareLevel.App, AppFeature.User.Analytics)
    val logger: ILogger
        get() = loggerLazy.value

    /**
     * The factory lambda runs only when viewModel is first read, so the lateinit fields above must
     * already be injected by then, or an UninitializedPropertyAccessException is thrown.
     */
    private val viewModelLazy = viewModels<AppRatingViewModel>(factoryProducer = {
        AppRatingViewModelFactory(contactRepository, analyticsHelper, globalStorage)
    })
    val viewModel by viewModelLazy

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * an access after the view is gone does nothing.
     */
    private var binding: DialogAppRatingBinding? = null

    override fun getTheme(): Int {
        return R.style.AppRatingDialogCustomTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection follows super.onCreate. If the host activity is not a HasUserComponent, the
        // safe-call chain skips injection and the lateinit fields stay unset.
        super.onCreate(savedInstanceState)
        (activity as? HasUserComponent)?.userComponent
            ?.createMainComponent(MainModule())
            ?.injectAppRatingDialog(this)
        logger.logDebug("onCreate: Creating AppRatingDialog", null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The base fragment's dialog is a BottomSheetDialog, so this cast holds and the show
            // listener receives the sheet itself.
            this as BottomSheetDialog
            setOnShowListener(net.evvotec.sip.ui.fragments.BottomSheetShowListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_app_rating, container, false)
        binding = DialogAppRatingBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        logger.logDebug("onDestroyView: Destroying AppRatingDialog", null)
        // The fragment outlives its view, so the binding is cleared here to drop references to the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        logger.logDebug("onPause: Pausing AppRatingDialog", null)
        super.onPause()
        // The prompt is not kept once the screen is left
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        logger.logDebug("onResume: Resuming AppRatingDialog", null)
    }

    override fun dismiss() {
        logger.logDebug("dismiss: Dismissing AppRatingDialog", null)
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Report that the rating prompt was shown
        val feedbackAnalytics = analyticsHelper
        val event = Event.Builder(EventNames.FEEDBACK_PROMPT_OPENED).build()
        feedbackAnalytics.analytics.logEvent(event)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; a new
        // AppRatingActionHandler is created for each emitted value.
        viewModel.accountName.observe(viewLifecycleOwner) {
            AppRatingActionHandler(this, 0).invoke(it)
        }
        // Each view gets its own AppRatingClickListener instance, and the instances differ only in
        // the integer passed along with the dialog.
        binding?.run {
            ratingImage.setOnClickListener { AppRatingClickListener(this@AppRatingDialog, 1).onClick(it) }
            positiveButton.setOnClickListener { AppRatingClickListener(this@AppRatingDialog, 2).onClick(it) }
            negativeButton.setOnClickListener { AppRatingClickListener(this@AppRatingDialog, 0).onClick(it) }
        }
    }

    /**
     * getFragmentTag supplies the tag used when the transaction adds the fragment; the arguments
     * are the base builder's default empty Bundle.
     */
    class Builder(fragment: Fragment?, activity: FragmentActivity?) :
        BaseBottomSheetDialogBuilder(fragment, activity) {
        override fun getFragmentTag() = "AppRatingDialog"
        override fun createFragment() = AppRatingDialog()
    }
}
