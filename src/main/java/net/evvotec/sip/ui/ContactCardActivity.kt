/*
 * Hosts the contact card. It injects from a contact component built from the user session, then
 * opens the contact screen through the contact card router for either a call-log entry or a
 * contact Uri from the intent, and it finishes when neither is given. A call started from the card
 * either returns the number and DTMF code to a caller that started it for a result, or dials
 * through CallingUtils. The Cicerone navigator is attached only between onResumeFragments and
 * onPause, and CallingUtils is released on destroy.
 */
package net.evvotec.sip.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.databinding.ActivitySecondaryBinding
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.navigation.CustomSupportAppNavigator
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter
import net.evvotec.sip.ui.navigation.contactcard.ContactCardStep
import net.evvotec.sip.ui.navigation.contactcard.Screens
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class ContactCardActivity : BaseActivity(), ICaller, HasComponent<ContactComponent> {

    @IdRes
    override fun getContainerId(): Int = 2131362293

    /*
    Inject
     */

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var contactCardSmartRouter: ContactCardSmartRouter

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var callingUtils: CallingUtils

    /*
   Member components
    */

    var contactComponent: ContactComponent? = null

    /**
     * Built on first use after a session check. A failed check logs out and returns null, which
     * makes onCreate stop early.
     */
    override fun getComponent(): ContactComponent? {
        if (contactComponent == null) {
            setupUserSessionManager()
            if (userSessionManager.checkSession()) {
                contactComponent = userSessionManager.userComponent.createContactComponent(
                    ContactModule()
                )
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed)
            }
        }
        return contactComponent
    }

    /**
     * A custom navigator used to navigate between different destinations. It's the bridge
     * between the application and Cicerone.
     */
    val navigator = CustomSupportAppNavigator(this)

    /**
     * Logger used to log errors and information
     */
    val logger by lazyLogger(AppSoftwareLevel.UI.View, AppFeature.User.Contacts)

    val binding by viewBinding(ActivitySecondaryBinding::bind)

    companion object {

        // Only Uri.EMPTY is rejected; any other Uri is stored as the contact Uri extra.
        fun createIntent(context: Context, contactUri: Uri): Intent {
            if (contactUri == Uri.EMPTY) {
                throw IllegalArgumentException("The contactUri is empty")
            }
            return Intent(context, ContactCardActivity::class.java).also {
                it.putExtra("extra_contact_uri", contactUri)
            }
        }

        /**
         * Opens the card of the contact's lookup Uri. A null contact opens nothing.
         */
        @JvmStatic
        fun openContactCard(context: Context, contact: Contact?) {
            contact ?: return
            context.startActivity(createIntent(context, contact.lookUpUri))
        }
    }

    /*
   Activity lifecycle
    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.logMessage("[ContactCardActivity.onCreate]")

        // Without a component onCreate stops here, before the result, layout and router are set
        // up.
        getComponent()?.injectContactCardActivity(this) ?: return

        // A caller that started this for a result gets RESULT_CANCELED unless
        // callNumberWithDtmf sets a number.
        setResult(RESULT_CANCELED)

        setContentView(R.layout.activity_secondary)

        binding.toolbarBinding.dividerView.isVisible = false

        // The router gets its view, storage and host activity before it is asked to navigate
        // below.
        contactCardSmartRouter.contactCardView = this
        contactCardSmartRouter.globalStorage = globalStorage
        contactCardSmartRouter.hostActivity = this

        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_back)
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }

        // Only a fresh start opens a screen, and after recreation the restored fragments stay.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(
                "extra_contact_call_log"
            ) as? CallEntry)?.let { callEntry ->
                with(contactCardSmartRouter) {
                    // The step check keeps the contact screen from being opened twice. Because
                    // this branch returns, a call-log entry wins over a Uri when both extras are
                    // present.
                    if (step == ContactCardStep.NONE) {
                        step = ContactCardStep.CONTACT
                        router.navigateTo(FragmentScreen(fragmentCreator = Screens.createContactScreen(callEntry)))
                    }
                }
                return
            }

            (intent.getParcelableExtra<Uri?>("extra_contact_uri"))?.let { contactUri ->
                with(contactCardSmartRouter) {
                    if (step == ContactCardStep.NONE) {
                        step = ContactCardStep.CONTACT
                        router.navigateTo(FragmentScreen(fragmentCreator = Screens.createContactScreen(contactUri)))
                    }
                }
                return
            }

            // Neither extra is present, so there is nothing to show.
            finish()
        }
    }

    override fun onDestroy() {
        // Releases callingUtils, when it was injected, before the base teardown runs.
        if (::callingUtils.isInitialized) callingUtils.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitleShown(show: Boolean, title: CharSequence) = Unit

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Attached after the fragments resume and removed in onPause before the base class pauses.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Calls with no DTMF code.
     */
    override fun callNumber(phoneNumber: String?) = callNumberWithDtmf(phoneNumber, null)

    override fun callNumberWithDtmf(phoneNumber: String?, dtmfCode: String?) {
        // A null or empty number is ignored.
        if (phoneNumber.isNullOrEmpty()) return
        // callingActivity is non-null only when this activity was started for a result. In that
        // case the number and code go back with RESULT_OK and the activity finishes instead of
        // dialing.
        if (callingActivity != null) {
            setResult(
                RESULT_OK,
                Intent().putExtra("result_phone_number", phoneNumber)
                    .putExtra("result_dtmf_code", dtmfCode)
            )
            finish()
            return
        }
        callingUtils.dialNumber(this, phoneNumber, dtmfCode)
    }
}
