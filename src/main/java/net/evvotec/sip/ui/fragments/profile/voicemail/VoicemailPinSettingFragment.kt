/*
 * Runs a voicemail PIN entry screen made of a ten-key dial pad, a text field and a save menu
 * action, while a Moxy presenter holds the logic. Key presses, delete taps and every text change
 * go to VoicemailPinSettingPresenter. The presenter calls back through the view methods to set the
 * text, enable saving, show progress, vibrate and report the result with toasts. The save item's
 * enabled state is kept in a field so that it survives the menu being rebuilt.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding4.widget.textChanges
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentPinBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailPinSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

class VoicemailPinSettingFragment : BaseFragment(R.layout.fragment_pin),
    IVoicemailPinSettingsView {
    companion object {
        @JvmStatic
        fun newInstance(): VoicemailPinSettingFragment {
            return VoicemailPinSettingFragment()
        }

        // Maps dial pad button view ids to the digit they enter
        private val buttons = mapOf(
            R.id.dialButton1 to '1', R.id.dialButton2 to '2', R.id.dialButton3 to '3',
            R.id.dialButton4 to '4', R.id.dialButton5 to '5', R.id.dialButton6 to '6',
            R.id.dialButton7 to '7', R.id.dialButton8 to '8', R.id.dialButton9 to '9',
            R.id.dial_button_10 to '0'
        )

        /**
         * Length of the haptic pulse sent by vibrate(), in milliseconds.
         */
        private const val VIBRATE_DURATION_MSEC = 50L
    }

    /**
     * Binds lazily to the inflated fragment_pin layout, so it is usable only while the fragment's
     * view exists.
     */
    private val binding by viewBinding(FragmentPinBinding::bind)

    private val logger: ILogger = LoggerFactory.createLogger(
        AppSoftwareLevel.UI.View, AppFeature.User.Calls.VoiceMail.Settings
    )

    /**
     * Looked up again on every read and used only to build the presenter.
     */
    private val component
        get() = getComponent(ProfileComponent::class.java)

    @InjectPresenter
    lateinit var presenter: VoicemailPinSettingPresenter

    /**
     * Stays null when no vibrator service is available, which makes vibrate() do nothing.
     */
    private var vibrator: Vibrator? = null

    /**
     * Set only once onPrepareOptionsMenu has inflated the menu, and null before that.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Holds the last state the presenter requested, so that onPrepareOptionsMenu can apply it to a
     * newly inflated save item.
     */
    private var isSaveMenuItemEnabled: Boolean = false

    /**
     * Moxy calls this to build the presenter from the profile component.
     */
    @ProvidePresenter
    fun provideVoicemailPinSettingPresenter(): VoicemailPinSettingPresenter {
        return VoicemailPinSettingPresenter(component)
    }

    override fun setCurrentPinHint(pin: CharSequence) {
        // Only the length is logged, so the PIN digits stay out of the log.
        logger.logObjectDebug("pin hint set, length:${pin.length}", null)
        binding.statusText.text = getString(R.string.pin_setting_current_pin_hint, pin)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // The as? cast yields null instead of throwing if the service is missing or has another
        // type.
        vibrator = view.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // RxBinding emits the field's current text on subscription and then after every edit,
        // including edits made by setPin.
        presenter.listenPinChanges(binding.pinInput.textChanges())
        // The digit a press enters comes from the clicked view's id through buttons, not from the
        // handler's name.
        binding.dialButton4.root.setOnClickListener(::onDigitButton1Clicked)
        binding.dialButton5.root.setOnClickListener(::onDigitButton2Clicked)
        binding.dialButton6.root.setOnClickListener(::onDigitButton3Clicked)
        binding.dialButton1.root.setOnClickListener(::onDigitButton4Clicked)
        binding.dialButton2.root.setOnClickListener(::onDigitButton5Clicked)
        binding.dialButton3.root.setOnClickListener(::onDigitButton6Clicked)
        binding.dialButton7.root.setOnClickListener(::onDigitButton7Clicked)
        binding.dialButton8.root.setOnClickListener(::onDigitButton8Clicked)
        binding.dialButton9.root.setOnClickListener(::onDigitButton9Clicked)
        binding.dialButton10.root.setOnClickListener(::onDigitButton0Clicked)
        // A tap on the keypad container deletes, while the long press below goes to a separate
        // presenter action.
        binding.keypadContainer.setOnClickListener(::onPinClearClicked)
        binding.keypadContainer.setOnLongClickListener {
            presenter.onDeleteBtnLongClicked()
            // Returning true marks the long press as consumed, so Android does not also fire the
            // click listener.
            true
        }
    }

    override fun showSavingProgressDialog() {
        activity?.let {
            setProgressShown(
                it,
                messageResId = R.string.saving,
                isShown = true,
                cancelable = true,
                onCancelListener = { presenter.saveObserver.disposeQuietly() }
            )
        }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        // The flag is stored as well as applied because saveMenuItem stays null until the menu has
        // been prepared.
        isSaveMenuItemEnabled = enabled
        saveMenuItem?.isEnabled = enabled
    }

    override fun vibrate() {
        vibrator?.vibrate(VIBRATE_DURATION_MSEC)
    }

    /**
     * Always returns true and leaves the back handling to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun setPin(pin: CharSequence) {
        // Setting the text also sends the new value back to the presenter through the textChanges
        // stream.
        binding.pinInput.setText(pin)
    }

    override fun notifyPinUpdated() {
        activity?.let {
            ToastExt.showToast(it, R.string.voicemail_pin_updated, Toast.LENGTH_SHORT)
        }
    }

    override fun notifyPinUpdateFailed() {
        activity?.let {
            ToastExt.showToast(it, R.string.voicemail_pin_update_failed, Toast.LENGTH_SHORT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored when the user returns to this screen.
        setActivityTitle(R.string.pin_setting_voicemail_pin_settings_title)
    }

    /**
     * Only the save item is handled here, and any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_pin_setting_save -> {
                presenter.onSaveButtonClick()
                true
            }
            else                       -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared first so that preparing it again does not add a second save item.
        menu.clear()
        activity?.apply {
            menuInflater.inflate(R.menu.menu_pin_setting_fragment, menu)
            saveMenuItem = menu.findItem(R.id.menu_pin_setting_save)
            // Reapplies the stored flag, because setSaveButtonEnabled may have run before this
            // item existed.
            saveMenuItem?.isEnabled = isSaveMenuItemEnabled
        }
    }

    /**
     * All ten handlers forward only the view id, so they behave identically.
     */
    private fun onDigitButton1Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton2Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton3Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton4Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton5Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton6Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton7Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton8Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton9Clicked(view: View) = onDigitButtonClicked(view.id)

    private fun onDigitButton0Clicked(view: View) = onDigitButtonClicked(view.id)

    /**
     * The view argument is ignored, and every tap goes to the presenter's delete action.
     */
    private fun onPinClearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onDeleteBtnClicked()
    }

    private fun onDigitButtonClicked(@IdRes id: Int) {
        // Ids missing from buttons are ignored. For example, a click on dialButton4 looks up
        // R.id.dialButton4 and sends '4' to the presenter.
        buttons[id]?.let { presenter.onDigitButtonClicked(it) }
    }
}
