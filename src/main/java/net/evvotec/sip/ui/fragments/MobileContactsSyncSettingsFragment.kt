/*
 * Shows the mobile contacts sync settings screen: it forwards taps to the presenter and draws
 * whatever state the presenter pushes back through the view interface. initUi wires the option row
 * and the action button to the presenter, and onStart sets the title and asks the presenter for
 * fresh state. The presenter then calls the setters and dialog methods below. Confirmation dialogs
 * report back through onConfirmed, keyed by their tag. onDestroyView detaches the click listeners
 * before the view is torn down.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentMobileContactsSyncSettingsBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.dialogs.BaseDialogFragment
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter
import net.evvotec.sip.ui.mvp.views.IMobileContactsSyncSettingsView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Each dialog builder is given this fragment, so the dialog's result comes back through the
 * OnConfirmCallback implementation below.
 */
class MobileContactsSyncSettingsFragment : BaseFragment(R.layout.fragment_mobile_contacts_sync_settings),
    IMobileContactsSyncSettingsView, ConfirmationDialog.OnConfirmCallback {

    /**
     * Moxy fills this field with the instance from provideMobileContactsSyncSettingsPresenter, so
     * it must not be read before injection.
     */
    @InjectPresenter
    lateinit var mobileContactsSyncSettingsPresenter: MobileContactsSyncSettingsPresenter

    /**
     * The binding is tied to the fragment's view and is only usable while that view exists.
     */
    private val binding by viewBinding(FragmentMobileContactsSyncSettingsBinding::bind)

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Contacts.Mobile.Sync)

    /**
     * Tapping the row passes the switch's current checked value to the presenter. The switch
     * itself only changes later, through setContactsSourceOptionState.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        binding.optionsLayout.setOnClickListener {
            mobileContactsSyncSettingsPresenter.onContactsSourceOptionClick(binding.syncSwitch.isChecked, activity)
        }
        binding.actionButton.setOnClickListener {
            mobileContactsSyncSettingsPresenter.onActionBtnClick(activity)
        }
    }

    /**
     * Only the two confirmation tags lead to action. A declined dialog, or one with
     * PERMISSIONS_NOT_GRANTED_DIALOG_TAG, does nothing. For example, the change-source tag with
     * isConfirmed false falls through the inner check.
     */
    override fun onConfirmed(isConfirmed: Boolean, tag: String?, extras: Bundle?) {
        if (tag == CONFIRM_CHANGE_CONTACTS_SOURCE_DEVICE_DIALOG_TAG) {
            if (isConfirmed) {
                val presenter = mobileContactsSyncSettingsPresenter
                val activity = activity
                logger.logMessage("[MobileContactsSyncSettingsPresenter.onConfirmChangeContactsSource]")
                // The switch is set through the presenter's viewState rather than this fragment's
                // setter, so Moxy keeps the command for views attached later. It is checked before
                // the source is enabled.
                presenter.viewState.setContactsSourceOptionState(true)
                presenter.enableContactsSource(activity)
            }
        } else if (tag == CONFIRM_RELEASE_LAST_CONTACTS_SOURCE_DEVICE_DIALOG_TAG && isConfirmed) {
            val presenter = mobileContactsSyncSettingsPresenter
            logger.logMessage("[MobileContactsSyncSettingsPresenter.onConfirmReleaseLastContactsSource]")
            presenter.viewState.setContactsSourceOptionState(false)
            // Releasing the last source turns the switch off and disables the source without
            // needing the activity.
            presenter.setContactsSourceEnabled(false)
        }
    }

    override fun onDestroyView() {
        // If reading the binding throws a NullPointerException, the catch branch reaches the same
        // two views by id instead. It uses safe calls because view may already be null.
        try {
            binding.optionsLayout.setOnClickListener(null)
            binding.actionButton.setOnClickListener(null)
        } catch (e: NullPointerException) {
            logger.logException(e, "Can't null ui-listeners via view bindings property delegate", null)
            // The binding delegate is unavailable here, so reach the views directly
            view?.findViewById<LinearLayout>(R.id.optionsLayout)?.setOnClickListener(null)
            view?.findViewById<Button>(R.id.actionButton)?.setOnClickListener(null)
        }
        // super runs last so the views still exist while their listeners are being cleared.
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setActivityTitle(R.string.mobile_contacts_sync_mob_contacts_source_setting_title)
        // This runs each time the fragment starts, so the screen is refreshed whenever it becomes
        // visible again.
        mobileContactsSyncSettingsPresenter.updateState()
    }

    @ProvidePresenter
    fun provideMobileContactsSyncSettingsPresenter(): MobileContactsSyncSettingsPresenter {
        // The presenter is built from the ProfileComponent that getComponent resolves for this
        // fragment.
        return MobileContactsSyncSettingsPresenter(getComponent(ProfileComponent::class.java))
    }

    override fun setActionBtnEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    override fun setActionBtnText(textResId: Int) {
        binding.actionButton.setText(textResId)
    }

    override fun setActionBtnVisible(isVisible: Boolean) {
        // GONE, not INVISIBLE, so the layout collapses the button's space.
        binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setContactsSourceOptionState(isChecked: Boolean) {
        binding.syncSwitch.isChecked = isChecked
    }

    override fun setContactsSourceOptionVisible(isVisible: Boolean) {
        binding.optionsLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setFeatureStatusText(textResId: Int) {
        binding.statusText.setText(textResId)
    }

    /**
     * Unlike the other text setters, this one takes a ready-made string rather than a resource id.
     */
    override fun setSyncStatusText(status: String) {
        binding.hintText.text = status
    }

    override fun setSyncStatusVisible(isVisible: Boolean) {
        // This hides the whole footerLayout, not only hintText.
        binding.footerLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showChangeContactsSourceConfirmationDialog() {
        val builder = ConfirmationDialog.Builder(this)
        builder.config.tag = CONFIRM_CHANGE_CONTACTS_SOURCE_DEVICE_DIALOG_TAG
        builder.setMessage(R.string.mobile_contacts_sync_change_contacts_source_warning_msg)
        builder.setButtonResIds(
            R.string.mobile_contacts_sync_change_contacts_source_warning_button_text,
            R.string.mobile_contacts_sync_change_contacts_source_warning_no_button_text
        )
        builder.show()
    }

    /**
     * The loading view and the scroll view are always shown one at a time.
     */
    override fun showLoadingView(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingBinding.root.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        } else {
            binding.loadingBinding.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    override fun showPermissionsNotGrantedDialog() {
        val builder = ConfirmationDialog.Builder(this)
        val config = builder.config
        config.tag = PERMISSIONS_NOT_GRANTED_DIALOG_TAG
        builder.setMessage(2132017809)
        // Only an OK button is set, and this tag has no branch in onConfirmed, so closing the
        // dialog triggers nothing further.
        config.positiveButtonResId = android.R.string.ok
        builder.show()
    }

    override fun showReleaseLastContactsSourceConfirmationDialog() {
        val builder = ConfirmationDialog.Builder(this)
        builder.config.tag = CONFIRM_RELEASE_LAST_CONTACTS_SOURCE_DEVICE_DIALOG_TAG
        builder.setMessage(2132017822)
        builder.setButtonResIds(
            2132017846,
            R.string.mobile_contacts_sync_change_contacts_source_warning_no_button_text
        )
        builder.show()
    }

    /**
     * The text is set even when it is hidden, so textResId must be a valid string resource either
     * way.
     */
    override fun updateLoadingView(isTextVisible: Boolean, textResId: Int) {
        binding.loadingBinding.text.visibility = if (isTextVisible) View.VISIBLE else View.GONE
        binding.loadingBinding.text.setText(textResId)
    }

    companion object {
        /**
         * onConfirmed compares dialog tags against these values, so each tag must stay distinct.
         */
        const val CONFIRM_CHANGE_CONTACTS_SOURCE_DEVICE_DIALOG_TAG = "change_contacts_source_device_dialog"
        const val CONFIRM_RELEASE_LAST_CONTACTS_SOURCE_DEVICE_DIALOG_TAG = "release_last_contacts_source_dialog"
        const val PERMISSIONS_NOT_GRANTED_DIALOG_TAG = "permissions_not_granted_dialog"
        const val TAG = "MobileContactsSyncSettingsFragment"

        @JvmStatic
        fun newInstance(): MobileContactsSyncSettingsFragment = MobileContactsSyncSettingsFragment()
    }
}
