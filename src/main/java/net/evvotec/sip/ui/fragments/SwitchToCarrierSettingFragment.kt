/*
 * Screen where the user edits the phone number stored as the switch-to-carrier number. The
 * presenter delivers the saved number through updatePhoneNumber, which shows it formatted, and a
 * formatting watcher reformats typing while the screen is resumed. Choosing Save strips
 * separators, writes the number to the presenter's globalStorage and goes back. The action bar
 * shows a close icon once this screen's menu is prepared and the back icon again after the screen
 * stops.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import net.serverdata.ringscape.R
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ISwitchToCarrierSettingView
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher

class SwitchToCarrierSettingFragment : BaseFragment(), ISwitchToCarrierSettingView {

    private var phoneNumber: EditText? = null
    /**
     * Kept from onPrepareOptionsMenu so toggleSaveAvailability can enable it; before the menu is
     * prepared it is null and toggling does nothing.
     */
    private var menuSave: MenuItem? = null

    @InjectPresenter
    lateinit var presenter: SwitchToCarrierSettingFragmentPresenter

    /**
     * One watcher per fragment, attached in onResume and detached in onPause, so it is never
     * registered twice on the field.
     */
    private val formatterTextWatcher = PhoneNumberFormattingTextWatcher(null, false)

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        phoneNumber = view.findViewById(R.id.switch_to_carrier_phone_number)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_switch_to_carrier_setting, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_save -> {
                // Store the number without separators and leave the screen
                val number = PhoneUtils.stripSeparators(phoneNumber?.text.toString())
                // Only this path writes the number; leaving by back or close does not save it.
                presenter.globalStorage.setSwitchToCarrierPhoneNumber(number)
                goBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        phoneNumber?.removeTextChangedListener(formatterTextWatcher)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val activity = activity as AppCompatActivity?

        menu.clear()
        activity?.menuInflater?.inflate(R.menu.edit_save_options, menu)
        menu.findItem(R.id.action_edit).isVisible = false
        menuSave = menu.findItem(R.id.action_save)
        menuSave?.isVisible = true
        activity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_accent)
    }

    override fun onResume() {
        super.onResume()
        phoneNumber?.addTextChangedListener(formatterTextWatcher)
        // Formatting is switched back on at every resume.
        formatterTextWatcher.stopFormatting = false
    }

    override fun onStop() {
        super.onStop()
        // Restores the back icon that onPrepareOptionsMenu replaced with the close icon.
        val activity = activity as AppCompatActivity?
        activity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        this.phoneNumber?.setText(PhoneUtils.formatPhoneNumber(phoneNumber))
    }

    fun updateActivityTitle(titleRes: Int) {
        setActivityTitle(titleRes)
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Leaves at once without a dialog, so unsaved input is not stored.
     */
    override fun showDiscardChangesDialog() {
        goBack()
    }

    /**
     * This screen has no clear icon to show or hide.
     */
    override fun toggleClearVisibility(clearVisible: Boolean) = Unit

    override fun toggleSaveAvailability(saveAvailable: Boolean) {
        menuSave?.isEnabled = saveAvailable
    }

    @ProvidePresenter
    fun provideSwitchToCarrierSettingFragmentPresenter(): SwitchToCarrierSettingFragmentPresenter {
        // If the profile component is missing, the presenter is returned without injection and
        // isActive is not set to true.
        val component = getComponent(ProfileComponent::class.java)
        return SwitchToCarrierSettingFragmentPresenter().apply {
            component?.let {
                it.injectSwitchToCarrierSettingFragmentPresenter(this)
                isActive = true
            }
        }
    }

    companion object {
        @JvmField
        val TAG = "SwitchToCarrierSettingFragment"

        @JvmStatic
        fun newInstance(): SwitchToCarrierSettingFragment {
            return SwitchToCarrierSettingFragment()
        }
    }
}
