/*
 * Gathers factory functions that give navigation a creator object instead of a built screen, so
 * the Intent or Fragment is made only when create is called. Creators that take a FragmentFactory
 * return fragments, and creators that take a Context return intents, which matches how Cicerone's
 * fragment and activity screens build their targets. Each function only wraps its arguments in a
 * new creator instance.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.domain.model.callhistory.CallEntry

/**
 * The contact card flow's screens; each is built by its own creator class in this package.
 */
object Screens {

    fun createContactScreen(callEntry: CallEntry): Creator<FragmentFactory, Fragment> =
        ContactScreenCreator(callEntry)

    /**
     * This overload of createContactScreen picks the URI-based creator, so the card is built from
     * a contact URI instead of from a call entry.
     */
    fun createContactScreen(contactUri: Uri): Creator<FragmentFactory, Fragment> =
        ContactUriScreenCreator(contactUri)

    fun createEditStatusMessageScreen(): Creator<FragmentFactory, Fragment> =
        EditStatusMessageScreenCreator()

    fun createPresenceStatusSelectionScreen(): Creator<FragmentFactory, Fragment> =
        PresenceStatusSelectionScreenCreator()

    fun createSmsChatScreen(phoneNumber: String): Creator<Context, Intent> = SmsChatScreenCreator(phoneNumber)

    fun createChatScreen(jid: String): Creator<Context, Intent> = ChatScreenCreator(jid)

    fun createEditContactScreen(uri: Uri): Creator<Context, Intent> = EditContactScreenCreator(uri)

    fun createEmailClientScreen(address: String): Creator<Context, Intent> = EmailClientScreenCreator(address)

    fun createBrowserScreen(uri: Uri): Creator<Context, Intent> = BrowserScreenCreator(uri)

    fun createEditConferenceBridgeScreen(uri: Uri): Creator<Context, Intent> =
        EditConferenceBridgeScreenCreator(uri)

    fun createContactCreateScreen(phoneNumber: String): Creator<Context, Intent> = ContactCreateScreenCreator(phoneNumber)
}
