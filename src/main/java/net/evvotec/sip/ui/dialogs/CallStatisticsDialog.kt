/*
 * Bottom sheet that shows live statistics for one call session and a microphone level indicator.
 * The Builder stores the session id in the arguments. onViewCreated injects the interactors,
 * subscribes the view model to statistics and mic levels, and passes each emitted state to
 * CallStatisticsStateHandler together with this fragment. A local call-state receiver moves the
 * statistics subscription to another call when call states update. onDestroyView disposes both
 * subscriptions, unregisters the receiver and drops the view references.
 */
package net.evvotec.sip.ui.dialogs

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.broadcast.CallStateBroadcastReceiver
import net.evvotec.sip.databinding.DialogCallStatisticsBinding
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState
import net.evvotec.sip.service.SoundSettings
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.audio.AudioLevelDrawable
import net.evvotec.sip.ui.model.UiSipCallStatisticsValue
import net.evvotec.sip.ui.viewmodel.callstatistics.DefaultCallStatisticsViewModel

class CallStatisticsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Renders one statistic into a TextView, taking the text and its appearance from the
         * value's style. An optional icon is tinted with the style's resolved colour, inset on its
         * left by the small default spacing so it keeps a gap from the text, and placed at the
         * right end. With no icon, all compound drawables are cleared, so a view that showed an
         * icon before does not keep it.
         */
        @JvmStatic
        fun bindStatistic(view: TextView, value: UiSipCallStatisticsValue) {
            view.text = value.formattedValue
            view.setTextAppearance(value.style.styleRes)
            val color = ContextUtils.resolveColorAttr(view.context, value.style.colorAttr)
            value.style.iconRes?.let {
                val drawable = ResourcesCompat.getDrawable(view.context.resources, it, view.context.theme)
                drawable?.setTint(color)
                val spaceSize = view.resources.getDimensionPixelSize(R.dimen.default_spacing_small)
                val insetDrawable = InsetDrawable(drawable, spaceSize, 0, 0, 0)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, insetDrawable, null)
            } ?: view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    @Inject
    lateinit var callStatisticsInteractor: ICallStatisticsInteractor

    @Inject
    lateinit var reportCallIssueInteractor: IReportCallIssueInteractor

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: DialogCallStatisticsBinding? = null

    var levelDrawable: AudioLevelDrawable? = null

    /**
     * Created lazily on first access, so it must not be read before onViewCreated has injected
     * both interactors.
     */
    private val viewModelLazy = lazy {
        DefaultCallStatisticsViewModel(callStatisticsInteractor, reportCallIssueInteractor)
    }
    private val viewModel get() = viewModelLazy.value

    override fun getTheme(): Int {
        return R.style.Dialogs_BottomSheet_NoElevation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogCallStatisticsBinding.inflate(LayoutInflater.from(context), container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Disposing here stops statistics and mic updates before binding and levelDrawable are
        // nulled below.
        viewModel.statisticsObserver?.dispose()
        viewModel.micLevelSubscriber?.dispose()
        context?.let { stateReceiver.unregisterLocal(it) }
        binding = null
        levelDrawable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must run before the first viewModel access on the following lines, because the
        // lazy view model reads the lateinit interactors; with no user component, nothing is
        // injected.
        CallScapeApp.appComponent.userSessionManager.getUserComponent()?.injectCallStatisticsDialog(this)
        // -1 means no session, whether the arguments are null or the key is absent; the Builder
        // always writes the key.
        val sessionId = arguments?.getInt("sessionId", -1) ?: -1
        if (sessionId != -1) {
            viewModel.subscribeToCallStatistics(sessionId)
            // Content refreshes the views and Terminal closes the sheet; mic levels feed the drawable.
            viewModel.statisticsExposed.observe(viewLifecycleOwner) { uiState ->
                CallStatisticsStateHandler(this, 0).invoke(uiState)
            }
            viewModel.subscribeToMicLevel()
            viewModel.micLevelExposed.observe(viewLifecycleOwner) { uiState ->
                CallStatisticsStateHandler(this, 1).invoke(uiState)
            }
            // Registered only in the valid-session branch; onDestroyView unregisters it.
            context?.let { stateReceiver.registerActions(it) }
        } else {
            // dismiss does not return early, so the click listener and level drawable below are
            // still set up.
            dismiss()
        }

        binding?.apply {
            qualityIcon.setOnClickListener {
                dismiss()
            }
        }

        // A new drawable is made for each view and kept in a field as the icon's background, so
        // mic-level states can drive it.
        levelDrawable = AudioLevelDrawable(view.context)
        binding?.iconImage?.background = levelDrawable
    }

    /**
     * Created together with the fragment, before any view exists; only call-state lists get a
     * reaction, and the other callbacks do nothing.
     */
    private val stateReceiver = CallStateBroadcastReceiver(object : CallStateBroadcastReceiver.ICallStateListener {

        override fun onCallStatesUpdated(callStates: ArrayList<CallState>?) {
            // Picks the first state whose callState is 0 and resubscribes statistics to its
            // callId. A null list or no match leaves the current subscription as it is.
            callStates?.firstOrNull { it.callState == 0 }
                ?.let {
                    viewModel.subscribeToCallStatistics(it.callId)
                }
        }

        override fun onCallAudioStateChanged(audioState: SoundSettings) = Unit
        override fun onCallParked(extension: String) = Unit
        override fun onCallError(errorCode: Int) = Unit
        override fun onCallQualityChanged(callQuality: CallQuality) = Unit
    })

    /**
     * sessionId is stored under the same key that onViewCreated reads.
     */
    class Builder(fragment: Fragment, private val sessionId: Int) :
        BaseBottomSheetDialogBuilder(fragment, fragment.activity) {

        override fun createArguments(): Bundle {
            return Bundle().apply { putInt("sessionId", sessionId) }
        }

        override fun getFragmentTag(): String {
            // enclosingClass is non-null for this nested Builder, which gives the tag
            // CallStatisticsDialog.
            return this::class.java.enclosingClass!!.simpleName
        }

        override fun createFragment(): BottomSheetDialogFragment {
            return CallStatisticsDialog()
        }
    }
}
