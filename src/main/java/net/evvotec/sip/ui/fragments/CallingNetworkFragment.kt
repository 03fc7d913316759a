/*
 * A settings screen where the user chooses whether calls go over the mobile network or over the
 * internet, shown as two rows with a tick on the chosen one. It is an MVP view: the presenter is
 * created from the ProfileComponent, and taps on the rows, the save row and the back button are
 * passed to it. The presenter then updates the view through the ICallingNetworkView methods below,
 * which set the phone number and the selected row, show or hide the saving dialog, and show
 * snackbars for errors and for a successful save.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentCallingNetworkBinding
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ICallingNetworkView
import net.evvotec.sip.utils.extensions.setHrefLinkText
import net.evvotec.sipdata.utils.phone.PhoneUtils

class CallingNetworkFragment :
    BaseFragment(R.layout.fragment_calling_network),
    View.OnClickListener,
    ICallingNetworkView {

    /**
     * The binding is attached to the layout from the constructor, so it is only used from initUi
     * and from callbacks that run after the view exists.
     */
    private val binding by viewBinding(FragmentCallingNetworkBinding::bind)

    @InjectPresenter
    lateinit var presenter: CallingNetworkFragmentPresenter

    /**
     * The MVP library calls this to build the presenter, because the presenter needs the
     * ProfileComponent that getComponent supplies.
     */
    @ProvidePresenter
    fun provideCallingNetworkFragmentPresenter(): CallingNetworkFragmentPresenter {
        return CallingNetworkFragmentPresenter(
            getComponent(ProfileComponent::class.java)
        )
    }

    /**
     * Returning true marks back as handled here, so leaving the screen is left to
     * screenTransitions instead of the default back handling.
     */
    override fun onBackPressed(): Boolean {
        presenter.screenTransitions.onBackClicked()
        return true
    }

    /**
     * Sets the title and the up-arrow icon; onStop sets the same icon again.
     */
    override fun initUi(view: View, savedInstanceState: Bundle?) {
        setActivityTitle(R.string.calling_network_notification_title)
        (requireActivity() as AppCompatActivity?)
            ?.supportActionBar
            ?.setHomeAsUpIndicator(R.drawable.ic_ab_back)
        // The learn-more link is tracked when the network is available, otherwise a network error is shown.
        binding.tertiaryText.setHrefLinkText(getString(R.string.calling_network_to_learn)) {
            if (presenter.callThroughInteractor.isNetworkAvailable()) {
                presenter.analyticsHelper.analytics.logEvent(
                    Event.Builder(EventNames.CALLING_NETWORK_LEARN_MORE).build()
                )
            } else {
                presenter.viewState.showNetworkError()
            }
        }
        // Without LinkMovementMethod the link span in tertiaryText would not receive taps, so the
        // click lambda above would never run.
        binding.tertiaryText.movementMethod = LinkMovementMethod.getInstance()
        // These three views share one listener and are told apart by id in onClick.
        binding.secondaryLayout.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.primaryText.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
    }

    /**
     * primary_text saves the mobile network (true) and status_text the internet (false). Each passes a
     * callback that redraws the rows with the same flag it asks the presenter to save.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.primary_text -> presenter.updatePreferredCallingNetwork(
                { updateCallingNetwork(true) },
                true
            )

            R.id.status_text -> presenter.updatePreferredCallingNetwork(
                { updateCallingNetwork(false) },
                false
            )

            // The secondary_layout row acts as the save action, and it goes through
            // screenTransitions rather than the preference update.
            R.id.secondary_layout -> presenter.screenTransitions.onSaveClicked()
        }
    }

    override fun updatePhoneNumber(number: String) {
        binding.footerText.text = PhoneUtils.formatPhoneNumber(number)
    }

    /**
     * Both rows are redrawn each time so no old tick is left behind. With true, primaryText gets
     * ic_tick on its right, statusText has only its left icon, and secondaryText shows the side
     * title. With false the tick moves to statusText and secondaryText shows the info text. The
     * left icons never change.
     */
    override fun updateCallingNetwork(callingNetworkEnabled: Boolean) {
        if (callingNetworkEnabled) {
            binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_selection,
                0,
                R.drawable.ic_tick,
                0
            )
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_signal_unselected,
                0,
                0,
                0
            )
            binding.secondaryText.setText(R.string.calling_network_side_title)
        } else {
            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_signal_unselected,
                0,
                R.drawable.ic_tick,
                0
            )
            binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_selection,
                0,
                0,
                0
            )
            binding.secondaryText.setText(R.string.calling_network_info)
        }
    }

    /**
     * Each snackbar method builds a SnackBarHelper with the same second argument, and only the
     * message string differs.
     */
    override fun showNetworkError() {
        SnackBarHelper(
            getString(R.string.calling_network_checking_failed),
            0
        ).showSnackbar(view)
    }

    override fun notifyInvalidPhoneNumber() {
        SnackBarHelper(
            getString(R.string.calling_network_invalid_number),
            0
        ).showSnackbar(view)
    }

    /**
     * Shows the progress dialog on the current activity with the saving message.
     * hideSavingProgressDialog uses the two-argument form with null and false.
     */
    override fun showSavingProgressDialog() = setProgressShown(
        requireActivity(),
        R.string.calling_network_saving_progress,
        true,
        null
    )

    override fun hideSavingProgressDialog() = setProgressShown(null, false)

    /**
     * Sets the up-arrow icon back to ic_ab_back when the fragment stops, the same icon initUi
     * sets.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity?)
            ?.supportActionBar
            ?.setHomeAsUpIndicator(R.drawable.ic_ab_back)
    }

    override fun notifySettingsSavingFailed() {
        SnackBarHelper(
            getString(R.string.calling_network_saving_failed),
            0
        ).showSnackbar(view)
    }

    override fun notifySettingsSaved() {
        SnackBarHelper(
            getString(R.string.calling_network_saved),
            0
        ).showSnackbar(view)
    }

    companion object {

        /**
         * Takes no arguments, because everything the screen shows comes from the presenter.
         */
        @JvmStatic
        fun newInstance() = CallingNetworkFragment()
    }
}
