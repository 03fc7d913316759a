/*
 * Carries out the contact card's navigation requests through the shared ContactCardSmartRouter,
 * mostly by handing activity or fragment screens to its Cicerone router. Opening the status
 * message editor or the presence selection first checks and advances the router's step, which
 * those screens' back handlers later read. Requests that open external apps either ignore null
 * input or catch ActivityNotFoundException and log it. Editing a device contact bypasses Cicerone
 * and starts an intent from the host activity.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.mvp.transitions.contactcard.ContactCardScreenTransitions
import net.evvotec.sip.utils.IntentUtils
import net.evvotec.sip.utils.url.UrlUtils

/**
 * Class, that implements [ContactCardScreenTransitions]
 * interface and executes real screen transitions.
 */
class ContactCardScreenTransitionsImpl(
    private val router: ContactCardSmartRouter
) : ContactCardScreenTransitions {

    /**
     * Ends the whole flow instead of going back one screen: the step returns to NONE and the
     * router finishes the chain.
     */
    override fun onBackClicked() {
        ContactCardSmartRouter.resetFlow(router)
    }

    override fun startCall(number: String, dtmfCode: String?) {
        // No navigation happens here. The number and DTMF code go to the view, and nothing happens
        // if no view is attached.
        router.contactCardView?.callNumberWithDtmf(number, dtmfCode)
    }

    override fun openSmsChat(phoneNumber: String) {
        with(router) {
            // The pending tag is stored before navigating; if no global storage is set, the tag is
            // skipped but the chat still opens.
            globalStorage?.setPendingScreenTag(ChatFragment.TAG)
            router.navigateTo(ActivityScreen(intentCreator = Screens.createSmsChatScreen(phoneNumber)))
        }
    }

    override fun openEditStatusMessage() {
        with(router) {
            // Allowed only from CONTACT; from any other step the request is ignored without
            // navigating or resetting, unlike openPresenceStatusSelection.
            val nextStep = when {
                (step == ContactCardStep.CONTACT) -> ContactCardStep.STATUS_MESSAGE_EDIT
                else -> return
            }

            step = nextStep
            router.navigateTo(FragmentScreen(fragmentCreator = Screens.createEditStatusMessageScreen()))
        }
    }

    override fun openPresenceStatusSelection() {
        with(router) {
            // From any step other than CONTACT, for example while the status editor is open, the
            // whole flow is reset instead of navigating.
            val nextStep = when {
                (step == ContactCardStep.CONTACT) -> ContactCardStep.PRESENCE_STATUS_SELECT
                else -> {
                    ContactCardSmartRouter.resetFlow(this)
                    return
                }
            }

            step = nextStep
            router.navigateTo(FragmentScreen(fragmentCreator = Screens.createPresenceStatusSelectionScreen()))
        }
    }

    override fun editPersonalContact(personalContactUri: Uri?) {
        personalContactUri ?: return
        router.router.navigateTo(ActivityScreen(intentCreator = Screens.createEditContactScreen(personalContactUri)))
    }

    /**
     * Returns false for a null address or when the navigation call throws
     * ActivityNotFoundException; otherwise returns true once the call returns.
     */
    override fun sendEmail(email: String?): Boolean = if (email == null) false else try {
        router.router.navigateTo(ActivityScreen(intentCreator = Screens.createEmailClientScreen(email)))
        true
    } catch (e: ActivityNotFoundException) {
        router.logger.logThrowable(e, null)
        false
    }

    override fun openUrl(url: String?) {
        url ?: return
        // A URL that UrlUtils.parse turns into null opens nothing and logs nothing.
        UrlUtils.parse(url)?.let {
            try {
                router.router.navigateTo(ActivityScreen(intentCreator = Screens.createBrowserScreen(it)))
            } catch (e: ActivityNotFoundException) {
                router.logger.logThrowable(e, null)
            }
        }
    }

    override fun editConferenceBridge(conferenceBridgeUri: Uri?) {
        conferenceBridgeUri ?: return
        router.router.navigateTo(ActivityScreen(intentCreator = Screens.createEditConferenceBridgeScreen(conferenceBridgeUri)))
    }

    override fun createPersonalContact(phoneNumber: String) {
        router.router.navigateTo(ActivityScreen(intentCreator = Screens.createContactCreateScreen(phoneNumber)))
    }

    override fun editMobileContact(contactId: Long) {
        // When no host activity is attached, nothing happens. For contact id 42, the intent edits
        // the contacts content URI with 42 appended, typed as a single contact item.
        router.hostActivity?.let { context ->
            val intent = Intent(Intent.ACTION_EDIT)
            intent.setDataAndType(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                ContactsContract.Contacts.CONTENT_ITEM_TYPE
            )
            IntentUtils.startActivity(context, intent)
        }
    }

    override fun openChat(jid: String) {
        with(router) {
            globalStorage?.setPendingScreenTag(ChatFragment.TAG)
            router.navigateTo(ActivityScreen(intentCreator = Screens.createChatScreen(jid)))
        }
    }
}
