/*
 * Edits the phone number used when calls are switched to the carrier, with a presenter that holds
 * the state and decides what the screen shows. The text watcher sends each edited value to the
 * presenter, and the presenter calls back through the view methods to show the clear icon, enable
 * Save and set the field text. Save strips separators, writes the number to global storage and
 * leaves through the presenter's transitions. Back compares the stripped number with the stored
 * one and either leaves or asks to discard changes. The watcher is attached only between onResume
 * and onPause.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentSwitchToCarrierSettingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ISwitchToCarrierSettingView
import net.evvotec.sip.utils.extensions.addMenuItem
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class SwitchToCarrierSettingFragment : BaseFragment(), ISwitchToCarrierSettingView, ConfirmationDialog.OnConfirmCallback {

    companion object {
        @JvmField
        val TAG = SwitchToCarrierSettingFragment::class.java.simpleName

        private const val DISCARD_CHANGES_DIALOG_TAG = "discard_changes_dialog"

        @JvmStatic
        fun newInstance() = SwitchToCarrierSettingFragment()
    }

    @InjectPresenter
    lateinit var presenter: SwitchToCarrierSettingFragmentPresenter

    private var saveMenuItem: MenuItem? = null

    private val binding by viewBinding(FragmentSwitchToCarrierSettingBinding::bind)
    /**
     * Every text change after editing is forwarded to the presenter, which keeps phoneNumber up to
     * date; formatting is turned off for E.164 input.
     */
    private val formatterTextWatcher =
        PhoneNumberFormattingTextWatcher(
            onAfterTextChanged = { presenter.onPhoneNumberChanged(it) },
            useFormattingForE164 = false
        )

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.switch_to_carrier_title)
        // Home-as-up indicator drawable shown while this screen is open
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.apply {
            setHomeAsUpIndicator(2131231501)
        }
        with(binding) {
            // The clear icon stays hidden until the presenter calls toggleClearVisibility.
            inputLayout.setEndIconVisible(false)
            inputLayout.setEndIconOnClickListener {
                inputField.text?.clear()
                // The presenter is told directly of the empty value, so its number and the button
                // states follow the cleared field.
                presenter.onPhoneNumberChanged("")
            }
        }

        addMenuItem(
            onCreateMenuCallback = { menu ->
                menu.findItem(R.id.send).isVisible = false
                menu.setGroupVisible(R.id.calling_network_items, false)
                saveMenuItem = menu.findItem(R.id.save)
                saveMenuItem?.apply {
                    // Save starts disabled. The next call re-sends the current number so the
                    // presenter can enable Save through toggleSaveAvailability, which has no
                    // effect until saveMenuItem exists.
                    isEnabled = false
                }
                presenter.onPhoneNumberChanged(presenter.phoneNumber.orEmpty())
            },
            onMenuItemCallback = { item ->
                when (item) {
                    R.id.save -> {
                        UIUtils.toggleKeyboard(view, false, false)
                        // The number is stored with its separators stripped, the same form that
                        // onBackPressed compares against storedPhoneNumber.
                        presenter.globalStorage.setSwitchToCarrierPhoneNumber(
                            PhoneUtils.stripSeparators(presenter.phoneNumber)
                        )
                        presenter.transitions?.onCallingModeSelected()
                        true
                    }
                    else -> false
                }
            }
        )
    }

    override fun onBackPressed(): Boolean {
        val phoneNumber = PhoneUtils.stripSeparators(presenter.phoneNumber)
        // Both values start as "" in the provider, so pressing back before typing anything leaves
        // at once without a dialog.
        if (phoneNumber == presenter.storedPhoneNumber) {
            presenter.transitions?.onCallingModeSelected()
        } else {
            (presenter.viewState as ISwitchToCarrierSettingView?)?.showDiscardChangesDialog()
        }
        // The back press is always consumed; leaving happens only through transitions, either here
        // or after the dialog is confirmed.
        return true
    }

    override fun onConfirmed(pos: Boolean, tag: String?, data: Bundle?) {
        // Only the confirming button of the discard dialog leaves the screen; keep-editing and
        // results with other tags do nothing.
        if (tag == DISCARD_CHANGES_DIALOG_TAG && pos) {
            presenter.transitions?.onCallingModeSelected()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_switch_to_carrier_setting, container, false)
    }

    override fun onPause() {
        super.onPause()
        // This is removed here because onResume adds the same watcher again, and without removal
        // it would be attached twice.
        binding.inputField.removeTextChangedListener(formatterTextWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.inputField.addTextChangedListener(formatterTextWatcher)
        // Formatting is switched back on each time the screen resumes.
        formatterTextWatcher.stopFormatting = false
    }

    override fun onStop() {
        super.onStop()
        // Restore the default home-as-up indicator drawable
        (activity as AppCompatActivity?)?.supportActionBar?.setHomeAsUpIndicator(2131231348)
    }

    @ProvidePresenter
    fun provideSwitchToCarrierSettingFragmentPresenter(): SwitchToCarrierSettingFragmentPresenter {
        // If no component is found, the presenter is returned without injection and isActive keeps
        // its default value.
        val component = getComponent(ProfileComponent::class.java)
        return SwitchToCarrierSettingFragmentPresenter().apply {
            phoneNumber = ""
            storedPhoneNumber = ""
            component?.let {
                it.injectSwitchToCarrierSettingFragmentPresenter(this)
                isActive = true
            }
        }
    }

    override fun showDiscardChangesDialog() {
        ConfirmationDialog.Builder(this)
            .apply {
                config.tag = DISCARD_CHANGES_DIALOG_TAG
                setTitle(R.string.discard_changes_are_you_sure)
                config.message = getString(R.string.discard_changes_description)
                setButtonResIds(R.string.button_discard, R.string.button_keep_editing)
            }
            .show()
    }

    /**
     * This expression body returns the result of setEndIconVisible.
     */
    override fun toggleClearVisibility(isVisible: Boolean) =
        binding.inputLayout.setEndIconVisible(isVisible)

    override fun toggleSaveAvailability(isAvailable: Boolean) {
        // The safe call ignores requests made before the menu is created; onCreateMenuCallback
        // re-sends the number afterwards.
        saveMenuItem?.isEnabled = isAvailable
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        // While the watcher is attached, setting the text passes it back through
        // onAfterTextChanged to the presenter.
        binding.inputField.setText(phoneNumber)
    }
}
