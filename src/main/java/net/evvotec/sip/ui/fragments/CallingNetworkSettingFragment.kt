/*
 * Screen for editing one phone number. Text edits, clear taps, save taps and back presses go to a
 * Moxy presenter, which drives the screen back through the view interface: it sets the text,
 * enables save, shows the clear icon, shows progress and snackbars, and opens the discard dialog.
 * The presenter is built from an edit-carrier flag read from the arguments and from a profile
 * component. The formatting watcher is attached only between onResume and onPause. Menu setup
 * replays the presenter's current number, so save state is computed once the menu item exists.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallingNetworkSettingBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ICallingNetworkSettingView
import net.evvotec.sip.utils.extensions.addMenuItem
import net.evvotec.sip.utils.ui.UIUtils
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class CallingNetworkSettingFragment : BaseFragment(R.layout.fragment_calling_network_setting),
    ICallingNetworkSettingView,
    ConfirmationDialog.OnConfirmCallback {

    private val binding by viewBinding(FragmentCallingNetworkSettingBinding::bind)
    private var saveMenuItem: MenuItem? = null

    /**
     * Each formatted text change is passed to the presenter through the companion's
     * onPhoneNumberChanged.
     */
    private val formatterTextWatcher = PhoneNumberFormattingTextWatcher({ onPhoneNumberChanged(this, it) }, false)

    @ProvidePresenter
    internal fun provideCallingNetworkSettingFragmentPresenter(): CallingNetworkSettingFragmentPresenter {
        // If no arguments were set, or the key is missing, the edit-carrier flag defaults to
        // false.
        return CallingNetworkSettingFragmentPresenter(
            arguments?.getBoolean(TAG_EDIT_CARRIER_NUMBER) ?: false,
            getComponent(ProfileComponent::class.java)
        )
    }

    @InjectPresenter
    internal lateinit var presenter: CallingNetworkSettingFragmentPresenter

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.setting_title_calling_number_network)
        binding.apply {
            // The clear icon starts hidden. It appears later through toggleClearVisibility, or
            // through the focus listener when the field already has text.
            inputLayout.setEndIconVisible(false)
            inputLayout.setEndIconOnClickListener {
                onClearButtonClick(this, this@CallingNetworkSettingFragment, it)
            }
            inputEdit.setOnFocusChangeListener { v, hasFocus ->
                onFocusChanged(this, v, hasFocus)
            }
        }
        // The first lambda sets up the menu and the second handles item clicks; onMenuItemClicked
        // receives the fragment root view so it can hide the keyboard.
        addMenuItem({ initMenu(this, it) }, { onMenuItemClicked(view, this, it) })
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        // Once the watcher is removed, edits made while paused are not reported to the presenter.
        binding.inputEdit.removeTextChangedListener(formatterTextWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.inputEdit.addTextChangedListener(formatterTextWatcher)
        // Resets the watcher's stopFormatting flag every time the watcher is reattached, so
        // formatting resumes.
        formatterTextWatcher.stopFormatting = false
    }

    /**
     * Restores the back-arrow indicator that initUi replaced with a close icon.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity?)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
    }

    override fun updatePhoneNumber(phoneNumber: String?) {
        // While the screen is resumed, Android's setText fires the attached watcher, so this
        // change is also reported to the presenter.
        binding.inputEdit.setText(phoneNumber)
    }

    override fun toggleSaveAvailability(isAvailable: Boolean) {
        // Does nothing until initMenu has stored the save item, which is why initMenu replays the
        // current number.
        saveMenuItem?.setEnabled(isAvailable)
    }

    override fun toggleClearVisibility(isVisible: Boolean) {
        binding.inputLayout.setEndIconVisible(isVisible)
    }

    override fun showSavingProgressDialog() = setProgressShown(
        requireActivity(),
        R.string.toast_calling_network_update,
        true,
        null
    )

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    /**
     * Always consumes the back press; the presenter decides whether to close the screen or ask
     * about discarding.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun notifySettingsSavingFailed() {
        SnackBarHelper(getString(R.string.toast_calling_network_not_update), 0).showSnackbar(view)
    }

    override fun notifyInvalidPhoneNumber() {
        SnackBarHelper(getString(R.string.sign_in_invalid_phone_number), 0).showSnackbar(view)
    }

    override fun onConfirmed(isYesButtonClicked: Boolean, dialogTag: String?, payload: Bundle?) {
        // Only a yes on the discard dialog closes the screen; other dialog tags and the cancel
        // button are ignored.
        if (dialogTag != DISCARD_CHANGES_DIALOG_TAG || !isYesButtonClicked) return
        presenter.closeScreen()
    }

    override fun showDiscardChangesDialog() {
        ConfirmationDialog.Builder(this).apply {
            config.tag = DISCARD_CHANGES_DIALOG_TAG
            setTitle(R.string.participant_cancel_change_caption)
            config.message = getString(R.string.participant_cancel_change_message)
            setButtonResIds(R.string.participant_cancel_change_positive, R.string.common_cancel)
        }.show()
    }


    companion object {
        private const val TAG_EDIT_CARRIER_NUMBER = "edit_carrier_number"
        private const val DISCARD_CHANGES_DIALOG_TAG = "discard_changes_dialog"

        @JvmStatic
        fun newInstance(isEditCarrierNumber: Boolean) = CallingNetworkSettingFragment().apply {
            arguments = Bundle().apply {
                putBoolean(TAG_EDIT_CARRIER_NUMBER, isEditCarrierNumber)
            }
        }

        /**
         * Hides the done item and the switch-to-carrier group, and keeps save disabled until the
         * presenter enables it.
         */
        private fun initMenu(fragment: CallingNetworkSettingFragment, menu: Menu) {
            menu.findItem(R.id.menu_done).isVisible = false
            menu.setGroupVisible(R.id.switch_to_carrier_items, false)
            fragment.saveMenuItem = menu.findItem(R.id.menu_save)?.apply {
                isEnabled = false
            }
            // Replays the presenter's current number so it can re-evaluate save and clear state
            // now that saveMenuItem is set.
            fragment.presenter.also { presenter ->
                presenter.onPhoneNumberChanged(presenter.phoneNumber)
            }
        }

        private fun onMenuItemClicked(
            view: View,
            fragment: CallingNetworkSettingFragment,
            id: Int
        ): Boolean {
            return when (id) {
                // Hides the keyboard before saving and returns true to mark the click as handled;
                // any other id returns false.
                R.id.menu_save -> true.also {
                    UIUtils.toggleKeyboard(view, false, false)
                    fragment.presenter.onSaveClicked()
                }

                else -> false
            }

        }

        private fun onPhoneNumberChanged(fragment: CallingNetworkSettingFragment, text: String) {
            fragment.presenter.onPhoneNumberChanged(text)
        }

        private fun onClearButtonClick(
            binding: FragmentCallingNetworkSettingBinding,
            fragment: CallingNetworkSettingFragment,
            view: View
        ) {
            binding.inputEdit.text?.clear()
            // Explicitly reports an empty number so the presenter updates save and clear state for
            // the cleared field.
            fragment.presenter.onPhoneNumberChanged("")
        }

        private fun onFocusChanged(
            binding: FragmentCallingNetworkSettingBinding,
            view: View,
            hasFocus: Boolean
        ) {
            // Only shows the icon, and only on focus with non-empty text; losing focus never hides
            // it.
            if (hasFocus && binding.inputEdit.text.toString().isNotEmpty()) {
                binding.inputLayout.setEndIconVisible(true)
            }
        }
    }
}
