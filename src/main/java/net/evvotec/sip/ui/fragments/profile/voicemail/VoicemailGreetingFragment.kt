/*
 * Screen for playing, recording, replacing or resetting a voicemail greeting. Clicks and back
 * presses mostly route through presenter.viewState, which calls back into this fragment's view
 * methods. Two pieces of state are shared: the GreetingPlayer built in initUi, and the recorder
 * popup, which is non-null only while it is shown. onBackPressed uses the recorder to choose
 * between closing the popup and leaving the screen. Results from confirmation dialogs arrive in
 * onConfirmed, which tells them apart by their tags.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentVoicemailGreetingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.ui.component.widgets.RecorderPopup
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailGreetingView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.io.GreetingPlayer
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.BasePermissionsManager

class VoicemailGreetingFragment :
    BaseFragment(R.layout.fragment_voicemail_greeting),
    IVoicemailGreetingView,
    ConfirmationDialog.OnConfirmCallback {
    @InjectPresenter
    lateinit var presenter: VoicemailGreetingPresenter

    @Inject
    lateinit var voicemailGreetingProviderInteractor: IVoicemailGreetingProviderInteractor

    /**
     * Created in initUi. Only onStop checks isInitialized; every other use assumes initUi has
     * already run and would throw otherwise.
     */
    private lateinit var player: GreetingPlayer

    /**
     * Set after the popup is shown and cleared by dismissRecorder, so a non-null value means the
     * recording popup is on screen.
     */
    @JvmField
    var recorder: RecorderPopup? = null

    private val binding: FragmentVoicemailGreetingBinding by viewBinding(FragmentVoicemailGreetingBinding::bind)

    /**
     * Looked up again on every access and may be null; both injection and presenter creation use
     * it.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    override fun injectDependencies(): Boolean {
        // A missing component returns false and leaves the @Inject fields unset.
        component?.injectVoicemailGreetingFragment(this) ?: return false
        return true
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The delete icon plays the default greeting (false) and the play icon plays the custom
        // one (true). switchPlayer uses the same flag to pick the icon and time view.
        binding.deleteIcon
            .setOnClickListener {
                presenter.viewState.switchPlayer(false)
            }
        binding.playIcon
            .setOnClickListener {
                presenter.viewState.switchPlayer(true)
            }
        binding.greetingViewRecordCustom
            .setOnClickListener {
                presenter.viewState.checkPermissionAndShowRecorder()
            }
        binding.greetingReplace
            .setOnClickListener {
                presenter.viewState.checkPermissionAndShowRecorder()
            }
        binding.radioButtonDefault
            .setOnClickListener {
                val presenter = presenter
                // Playback stops before the reset confirmation appears, so audio does not keep
                // playing behind the dialog.
                presenter.viewState.stopPlayer()
                presenter.viewState.showResetGreetingConfirmationDialog()
            }
        // Built after injection because it needs the injected interactor and a live context.
        player = GreetingPlayer(requireContext(), voicemailGreetingProviderInteractor)
    }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.fragment_voicemail_greeting_title)
    }

    override fun onStop() {
        super.onStop()
        if (::player.isInitialized) {
            // No presenter callback: the view is detached and a queued switchPlayer would replay on return.
            player.onPlayerListener = null
            player.reset()
        }
        dismissRecorder()
    }

    /**
     * Always returns true, so the host never handles back itself. While recording, the user must
     * confirm discarding; an idle popup is closed directly; with no popup, playback stops and the
     * presenter navigates back.
     */
    override fun onBackPressed(): Boolean {
        val recorder = recorder
        when {
            recorder != null -> {
                if (recorder.isRecording) {
                    presenter.viewState.showDismissRecorderConfirmation()
                } else {
                    presenter.viewState.dismissRecorderAndStopPlayer()
                }
            }

            else -> {
                val presenter = presenter
                presenter.viewState.stopPlayer()
                presenter.transitions.onBackClicked()
            }
        }

        return true
    }

    @ProvidePresenter
    fun provideVoicemailSettingsPresenter() = VoicemailGreetingPresenter(component)

    override fun checkPermissionAndShowRecorder() {
        // On denial, only a toast is shown and the recorder stays closed.
        runActionWithPermission(251, object : BasePermissionsManager.PermissionAction {
            override fun onGranted() {
                showRecorderPopup()
            }

            override fun onDenied() {
                ToastExt.showToast(activity, R.string.recording_permission_title, Toast.LENGTH_LONG)
            }
        })
    }

    private fun showRecorderPopup() {
        // Reset first so greeting playback does not overlap with recording.
        player.reset()

        // The fragment's root view is cast to FrameLayout, so the layout root must be one or this
        // throws.
        val popup = RecorderPopup(
            view as FrameLayout,
            this
        )
        popup.show(binding.recordLayout)

        // Only the default greeting option stays visible while recording
        binding.apply {
            greetingViewRecordCustom.apply { isVisible = false }
            greetingReplaceWarning.apply { isVisible = false }
            greetingReplace.apply { isVisible = false }
            greetingViewCustom.apply { isVisible = false }
            okButtonDefault.apply { isVisible = false }
            radioButtonDefault.apply { isVisible = true }
        }
        recorder = popup
    }

    override fun showDismissRecorderConfirmation() {
        ConfirmationDialog.Builder(this).apply {
            config.tag = CONFIRM_DISMISS_RECORDER_DIALOG_TAG
            setButtonResIds(android.R.string.ok, R.string.dialog_button_cancel)
            setMessage(R.string.confirm_discard_before_saving)
        }.show()
    }

    override fun showResetGreetingConfirmationDialog() {
        ConfirmationDialog.Builder(this).apply {
            config.tag = CONFIRM_DEFAULT_GREETING_DIALOG_TAG
            setButtonResIds(android.R.string.ok, R.string.dialog_button_cancel)
            setMessage(R.string.confirmation_dialog_reset_voicemail_greeting)
        }.show()
    }

    /**
     * Cancelling (confirmed false) and unknown tags do nothing. equals on a null tag is false, so
     * neither branch runs.
     */
    override fun onConfirmed(confirmed: Boolean, dialogTag: String?, bundle: Bundle?) {
        if (confirmed) {
            when {
                CONFIRM_DEFAULT_GREETING_DIALOG_TAG.equals(dialogTag) -> {
                    presenter.onResetGreetingConfirmed()
                }

                CONFIRM_DISMISS_RECORDER_DIALOG_TAG.equals(dialogTag) -> {
                    presenter.viewState.dismissRecorderAndStopPlayer()
                }
            }
        }
    }

    /**
     * Acts as a toggle. If the requested greeting is the one currently playing, it stops.
     * Otherwise it restarts on the other greeting. For example, while the custom greeting plays,
     * tapping play stops it, but tapping the delete icon resets and starts the default. A null
     * greetingEnabled means nothing has been chosen yet, so it falls through to play.
     */
    override fun switchPlayer(useCustomGreeting: Boolean) {
        val curGreetingEnabled = player.greetingEnabled
        when {
            curGreetingEnabled != null &&
                useCustomGreeting == curGreetingEnabled &&
                player.isPlaying -> {
                player.reset()
            }

            else -> {
                val onClickView = if (useCustomGreeting) binding.playIcon else binding.deleteIcon
                val timeView = if (useCustomGreeting) binding.greetingText else binding.durationText
                val listener = object : BaseAudioPlayer.Listener {
                    override fun onPrepared() {
                        // Nothing to do
                    }

                    override fun onStop() {
                        // The player's own stop is the only event forwarded to the presenter.
                        // onStop clears this listener so nothing is reported while the view is
                        // detached.
                        presenter.onPlayerStopped()
                    }

                    override fun onProgress(currentTime: Long, maxTime: Long) {
                        // Nothing to do
                    }

                    override fun onPause() {
                        // Nothing to do
                    }
                }
                // The player is reset before the flag, time view and listener are reassigned, so
                // the old greeting stops before the targets change.
                player.reset()
                player.greetingEnabled = useCustomGreeting
                player.timeView = timeView
                player.play(onClickView, listener, 0)
            }
        }
    }

    override fun stopPlayer() {
        player.reset()
    }

    /**
     * The two layouts are mutually exclusive. With a greeting, the replace controls, warning,
     * custom view and default radio show. Without one, only the record-custom option and the OK
     * button show.
     */
    override fun updateViews(hasGreeting: Boolean) {
        binding.apply {
            greetingViewRecordCustom.isVisible = !hasGreeting
            greetingReplaceWarning.isVisible = hasGreeting
            greetingReplace.isVisible = hasGreeting
            greetingViewCustom.isVisible = hasGreeting
            okButtonDefault.isVisible = !hasGreeting
            radioButtonDefault.isVisible = hasGreeting
        }
    }

    override fun dismissRecorder() {
        // Safe to call repeatedly; with no popup it only leaves recorder null.
        recorder?.dismiss()
        recorder = null
    }

    override fun dismissRecorderAndStopPlayer() {
        // Does nothing when no recorder is shown, including leaving the player running.
        if (recorder != null) {
            player.reset()
            dismissRecorder()
        }
    }

    override fun showSavingProgressDialog() {
        activity?.let {
            // Cancelling the progress dialog disposes the presenter's save subscription. A null
            // activity shows nothing.
            setProgressShown(it, R.string.dialog_saving_voicemail_greeting, true) {
                presenter.saveGreetingDisposable.disposeQuietly()
            }
        }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun notifyGreetingSaveFailed() {
        ToastExt.showToast(activity, R.string.error_save_voicemail_greeting, Toast.LENGTH_LONG)
    }

    companion object {
        /**
         * Must match the tags compared in onConfirmed, or the confirmation is silently ignored.
         */
        private const val CONFIRM_DEFAULT_GREETING_DIALOG_TAG = "ConfirmDefaultGreetingDialogTag"
        private const val CONFIRM_DISMISS_RECORDER_DIALOG_TAG = "ConfirmDismissRecorderDialogTag"

        @JvmStatic
        fun newInstance() = VoicemailGreetingFragment()
    }
}
