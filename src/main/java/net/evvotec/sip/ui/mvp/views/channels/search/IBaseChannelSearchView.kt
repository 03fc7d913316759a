/*
 * Declares what a channel search presenter can tell its view to do. It can show or hide progress,
 * report an error by string resource, open a contact or chat screen, update one found channel's
 * presence, and render a batch of results.
 */
package net.evvotec.sip.ui.mvp.views.channels.search

import android.net.Uri
import com.arellomobile.mvp.MvpView
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

interface IBaseChannelSearchView : MvpView {
    fun showProgressDialog(message: Int)
    fun hideProgressDialog()
    fun showError(message: Int)
    fun startContactScreen(contactUri: Uri)
    fun startChatScreen(contactJid: String)
    fun updatePresence(foundChannelItem: UiFoundChannelItem.FoundChannel, status: UiPresenceStatus)
    fun showResult(data: List<UiFoundChannelItem>, newDisplayed: Boolean, olderDisplayed: Boolean)
}
