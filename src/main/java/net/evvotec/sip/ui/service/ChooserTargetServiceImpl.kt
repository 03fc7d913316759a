/*
 * Supplies direct-share targets for the system share sheet. onGetChooserTargets pulls chats with
 * their contacts from the injected interactor and keeps only those whose contact is an Active
 * Directory contact with a non-empty display name. Each kept chat becomes a ChooserTarget with an
 * avatar icon, a descending priority and a bundle carrying the chat JID. The interactor and Glide
 * requests are field-injected in onCreate, and only while a user session is active.
 */
package net.evvotec.sip.ui.service

import net.evvotec.sip.domain.extensions.getAvatarUrl
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Bundle
import android.service.chooser.ChooserTarget
import android.service.chooser.ChooserTargetService

import javax.inject.Inject

import net.serverdata.ringscape.R
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.di.application.GlideRequests
import net.evvotec.sip.domain.interactors.messaging.IChooserServiceInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.contact.newcontact.Contact

class ChooserTargetServiceImpl : ChooserTargetService() {

    @Inject
    lateinit var mInteractor: IChooserServiceInteractor

    @Inject
    lateinit var mGlideRequests: GlideRequests

    override fun onCreate() {
        super.onCreate()
        // Injection goes through the active session's user component, so it is skipped when the
        // app component is null or no session is active.
        val manager = CallScapeApp.appComponent?.userSessionManager
        if (manager != null && manager.isSessionActive()) {
            manager.getUserComponent()?.injectChooserTargetServiceImpl(this)
        }
    }

    override fun onGetChooserTargets(componentName: ComponentName, filter: IntentFilter) : MutableList<ChooserTarget> {
        val targets = mutableListOf<ChooserTarget>()
        // blockingGet holds the calling thread until the interactor's single result arrives.
        val chatsWithContacts = mInteractor.getChooserTargets().blockingGet()
        val maxPriority = 1.0f
        // Each following target gets a slightly lower priority than the previous one
        chatsWithContacts.asSequence()
            .filter { it.chatContact != null }
            .filter { (it.chatContact?.displayName?: "").isNotEmpty() }
            .filter { it.chatContact?.type == Contact.Type.ACTIVE_DIRECTORY }
            .map { Pair(it.chat, it.chatContact) }
            .fold(maxPriority) { priority, (chat, chatContact) ->
                val name = chatContact!!.displayName
                var avatar: Icon? = null
                val contact = (chatContact as? ActiveDirectoryContact)
                // Group chats get a fixed conversations icon. Other Active Directory contacts get
                // their avatar loaded synchronously through Glide and circle-cropped, and any
                // exception falls back to the default avatar.
                if (chat.isGroupChat()) {
                    avatar = Icon.createWithResource(this, R.drawable.ic_conversations_avatar)
                } else if (contact != null) {
                    try {
                        val drawable = mGlideRequests.asBitmap().load(contact.getAvatarUrl())
                            .error(R.drawable.ic_main_avatar)
                            .circleCrop().submit().get()
                        avatar = Icon.createWithBitmap(drawable)
                    } catch (ignore: java.lang.Exception) {
                    }
                    if (avatar == null) {
                        avatar = Icon.createWithResource(this, R.drawable.ic_main_avatar)
                    }
                } else {
                    avatar = Icon.createWithResource(this, R.drawable.ic_main_avatar)
                }

                val chatJid: String = chat.chatJid
                val bundle = Bundle().apply {
                    putString(ARG_CHAT_JID, chatJid)
                }
                targets.add(
                    ChooserTarget(
                        name,
                        avatar,
                        priority,
                        componentName,
                        bundle
                    )
                )
                // The step divides by the unfiltered chat count. With 4 chats, priorities run 1.0,
                // 0.75, 0.5, 0.25 even when some chats are filtered out.
                priority - (1f / chatsWithContacts.size)
            }
        return targets
    }

    companion object {
        private const val ARG_CHAT_JID = "arg_chat_jid"
    }
}
