/*
 * Voicemail settings screen built as a Moxy MVP view. Click and switch listeners pass user actions
 * to VoicemailSettingsPresenter, which calls the view methods back to fill switches, texts,
 * section visibility and the save menu item. The interactor is injected from ProfileComponent, and
 * the presenter is built from that same component, which may be null. A GreetingPlayer created in
 * initUi plays the default or custom greeting, writes elapsed time into a text view, and is reset
 * when the screen stops. The save-enabled state is kept in a field so it survives the menu being
 * rebuilt in onPrepareOptionsMenu.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.databinding.SettingVoicemailBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.io.GreetingPlayer
import net.evvotec.sip.utils.io.sound.BaseAudioPlayer
import net.evvotec.sip.utils.ui.ToastExt

class VoicemailSettingsFragment : BaseFragment(R.layout.setting_voicemail),
    IVoicemailSettingsView {

    @Inject
    lateinit var voicemailGreetingProviderInteractor: IVoicemailGreetingProviderInteractor

    @InjectPresenter
    lateinit var presenter: VoicemailSettingsPresenter

    private val binding: SettingVoicemailBinding by viewBinding(SettingVoicemailBinding::bind)
    private lateinit var player: GreetingPlayer
    private var saveMenuItem: MenuItem? = null
    /**
     * Holds the last save-enabled state from the presenter. saveMenuItem is null until the menu is
     * prepared and is replaced on each prepare, so the new item reads this flag.
     */
    private var isSaveMenuItemEnabled: Boolean = false

    /**
     * Looked up on each access rather than cached. It is null when no ProfileComponent is
     * available, and injectDependencies then returns false.
     */
    private val component: ProfileComponent?
        get() = getComponent(ProfileComponent::class.java)

    /**
     * Always reports the back press as handled, so the presenter decides whether the screen
     * closes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Moxy calls this to create the presenter, passing the component even when it is null.
     */
    @ProvidePresenter
    fun provideVoicemailSettingsPresenter(): VoicemailSettingsPresenter =
        VoicemailSettingsPresenter(component)

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            iconImage.setOnClickListener { presenter.onPlayGreetingClicked() }


            fourthSectionLayout.setOnClickListener { presenter.transitions.onPinClicked() }

            titleText.setOnClickListener { presenter.transitions.onGreetingClicked() }


            secondSectionLayout.setOnClickListener { presenter.transitions.onAddressesClicked() }

            // Android fires these listeners on programmatic isChecked changes too, so calls such
            // as setTranscriptionOptionChecked also reach the presenter's toggle handlers.
            thirdSwitch.setOnCheckedChangeListener { _, z ->
                presenter.onTranscriptionToggled(z)
            }


            firstSwitch.setOnCheckedChangeListener { _, z ->
                presenter.onNotificationsToggled(z)
            }


            secondSwitch.setOnCheckedChangeListener { _, z ->
                presenter.onAttachmentsToggled(z)
            }

        }

        // Needs the injected interactor, so injection must have succeeded before initUi runs;
        // switchPlayer and stopPlayer assume the player exists.
        player = GreetingPlayer(requireContext(),
            voicemailGreetingProviderInteractor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        setHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        setActivityTitle(R.string.profile_details_voicemail)
    }

    override fun onStop() {
        super.onStop()
        // onStop can run before initUi has created the player, and this check avoids an
        // UninitializedPropertyAccessException on the lateinit field.
        if (::player.isInitialized) {
            player.reset()
        }
    }

    override fun injectDependencies(): Boolean {
        return component?.run {
            injectVoicemailSettingsFragment(this@VoicemailSettingsFragment)
            true
        } ?: false
    }

    /**
     * Reuses the loading container as an error panel with the spinner hidden. isCustom selects the
     * generic error message, otherwise the no-connection message is shown.
     */
    override fun showVoicemailSettingsLoadingError(isCustom: Boolean) {
        with(binding) {
            loadingBinding.root.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
            loadingBinding.progressBar.visibility = View.GONE
            loadingBinding.text.setText(if (isCustom) R.string.web_error_occurred else R.string.no_connection_login_error)
        }
    }

    /**
     * When loading ends only the two containers swap; the spinner and text are left as they were,
     * and both setters here rewrite them.
     */
    override fun updateLoadingState(isLoading: Boolean) {
        with(binding) {
            if (isLoading) {
                loadingBinding.root.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                loadingBinding.progressBar.visibility = View.VISIBLE
                loadingBinding.text.setText(R.string.message_loading)
            } else {
                loadingBinding.root.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun setNotificationsOptionChecked(isChecked: Boolean) {
        binding.firstSwitch.isChecked = isChecked
    }

    override fun updateNotificationLayoutVisibility(isVisible: Boolean) {
        binding.prefNotificationsLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setNotificationAddressesOptionEnabled(isEnabled: Boolean) {
        with(binding) {
            secondSectionLayout.isEnabled = isEnabled
            secondOptionText.isEnabled = isEnabled
            firstOptionText.isEnabled = isEnabled
        }
    }

    /**
     * With one address only that address is shown. Otherwise the plural string counts the extra
     * addresses: for 3 addresses the quantity and the count argument are both 2, formatted
     * together with the first address.
     */
    override fun setNotificationAddresses(firstAddress: String, addressesCount: Int) {
        if (addressesCount == 1) {
            binding.firstOptionText.text = firstAddress
        } else {
            binding.firstOptionText.text =
                resources.getQuantityString(R.plurals.email_notifications_addresses_count,
                    addressesCount - 1,
                    firstAddress,
                    addressesCount - 1)
        }
    }

    override fun setNotificationAddressNone() {
        binding.firstOptionText.setText(R.string.notification_address_none)
    }

    override fun setNotificationAttachmentsOptionEnabled(isEnabled: Boolean) {
        binding.secondSwitch.isEnabled = isEnabled
    }

    override fun setNotificationAttachmentsOptionChecked(isChecked: Boolean) {
        binding.secondSwitch.isChecked = isChecked
    }

    override fun setGreetingTitleDefault() {
        binding.secondDescriptionText.setText(R.string.voicemail_greeting_default)
    }

    override fun setGreetingTitleCustom() {
        binding.secondDescriptionText.setText(R.string.custom)
    }

    override fun updateTranscriptionLayoutVisibility(isVisible: Boolean) {
        binding.prefTranscriptionLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setTranscriptionOptionChecked(isChecked: Boolean) {
        binding.thirdSwitch.isChecked = isChecked
    }

    override fun showSavingProgressDialog() {
        // When the fragment has no activity, no dialog is shown and a save cannot be cancelled
        // from here.
        activity?.let {
            // Cancelling the dialog aborts the running save request
            setProgressShown(it, R.string.dialog_message_saving, true) {
                presenter.saveDisposable.disposeQuietly()
            }
        }
    }

    override fun hideSavingProgressDialog() {
        setProgressShown(null, false)
    }

    override fun notifySettingsSavingFailed() {
        activity?.let { ToastExt.showToast(it, R.string.error_unknown, Toast.LENGTH_LONG) }
    }

    override fun notifyAboutIncorrectNotificationAddresses() {
        activity?.let { ToastExt.showToast(it, R.string.incorrect_notification_addresses, Toast.LENGTH_LONG) }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Clearing before inflating keeps items from piling up on repeated prepares. The shared
        // save/cancel menu is used with its cancel item hidden.
        menu.clear()
        activity?.let { a ->
            a.menuInflater.inflate(R.menu.menu_save_cancel, menu)
            menu.findItem(R.id.menu_cancel)?.isVisible = false

            saveMenuItem = menu.findItem(R.id.menu_save)
            saveMenuItem?.isEnabled = isSaveMenuItemEnabled
        }
    }

    /**
     * Only the save item is consumed here; others, such as home-up, fall through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consumed = false

        when (item.itemId) {
            R.id.menu_save -> {
                consumed = true
                presenter.onSaveBtnClicked()
            }
        }

        return consumed || super.onOptionsItemSelected(item)
    }

    /**
     * Applies at once if the menu item exists; otherwise the stored flag is applied on the next
     * onPrepareOptionsMenu.
     */
    override fun setSaveOptionEnabled(isEnabled: Boolean) {
        isSaveMenuItemEnabled = isEnabled
        saveMenuItem?.isEnabled = isSaveMenuItemEnabled
    }

    override fun setVoicemailPinHint(pin: String) {
        binding.thirdOptionText.text = getString(R.string.current_pin_hint, pin)
    }

    override fun switchPlayer(isDefault: Boolean) {
        // Tapping the greeting that is already playing stops it
        if (isDefault == player.greetingEnabled && player.active) {
            player.reset()
            return
        }

        // Any current playback is reset before the chosen greeting starts. For example, tapping
        // custom while default plays stops default and plays custom. Elapsed time is written into
        // firstDescriptionText, the icon view goes to play, and the listener ignores every
        // callback.
        player.reset()
        player.greetingEnabled = isDefault
        player.timeView = binding.firstDescriptionText
        player.play(binding.iconImage, object : BaseAudioPlayer.Listener {
            override fun onPrepared() {}
            override fun onProgress(currentPosition: Long, totalDuration: Long) {}
            override fun onPause() {}
            override fun onStop() {}
        }, 0)
    }

    /**
     * Resets without the isInitialized check, so it relies on initUi having already run.
     */
    override fun stopPlayer() {
        player.reset()
    }

    companion object {
        @JvmStatic
        fun newInstance() = VoicemailSettingsFragment()
    }
}
