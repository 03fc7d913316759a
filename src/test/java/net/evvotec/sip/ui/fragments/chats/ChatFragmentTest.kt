package net.evvotec.sip.ui.fragments.chats

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.HttpURLConnection
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.rest.gateways.cas.impl.CasGatewayService
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.AttachmentExtension
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.EditExtension
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ManageChatActivity
import net.evvotec.sip.ui.component.adapters.chat.viewholders.BaseTextItemViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.ChatAttachmentViewHolder
import net.evvotec.sip.ui.component.adapters.chat.viewholders.UserTypingViewHolder
import net.evvotec.sip.ui.dialogs.AttachmentOptionsDialog
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import net.evvotec.sip.ui.mvp.presenters.ChatPresenter
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.ChatStateManager
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Reading: the chat opened from the Messaging tab shows the texts sent and received in it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()

        /** The directory the backend serves to all the class's tests: its server keeps the first stand-in made. */
        val directory by lazy { DirectoryApiStandIn(backend.standIn).directory }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The Messaging tab's row that shows [text]. */
    private fun rowOf(main: Activity, text: String): View =
        views(main.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
            .let { generateSequence<View>(it) { view -> view.parent as? View }.first(View::hasOnClickListeners) }

    @Test
    fun theChatShowsTheTextsSentAndReceived() {
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        val colleagueJid = colleague.peer.user.asBareJid().toString()
        ChatPresenter(CallScapeApp.getUserSessionManager().userComponent!!.chatComponent, colleagueJid).sendMessage("Lunch at noon?")
        val sent = (1..600).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        val answer = colleague.peer.stanzaFactory.buildMessageStanza().setBody("Yes, see you there").build()
        val toUser = ChatManager.getInstanceFor(colleague.peer).chatWith(sent!!.from.asEntityBareJidIfPossible())
        toUser.send(answer)

        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "Yes, see you there"))
        AppDriver.screenshot(main, "messaging")
        val row = { rowOf(main, "Yes, see you there") }
        // Mute from the list: the long-pressed chat muted from the action menu is muted on the chat server too.
        row().performLongClick()
        AppDriver.idle()
        AppDriver.screenshot(main, "messaging-action-mode")
        val menu = views(main.window.decorView).filterIsInstance<ActionMenuView>().first().menu
        assertEquals(listOf(true, false), listOf(R.id.action_chats_history_mute, R.id.action_chats_history_unmute).map { menu.findItem(it).isVisible })
        menu.performIdentifierAction(R.id.action_chats_history_mute, 0)
        val own = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl).xmppLibWrapper.get()
        AppDriver.awaitNotNull { Unit.takeIf { colleagueJid in own.muteManager!!.getMutedJids() } }
        AppDriver.settle(10) // the list leaves selection once the mute's answer is handled
        row().performClick()
        val intent = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
        assertEquals(colleagueJid, intent.getStringExtra("arg_chat_jid"))

        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val shown = { text: String -> AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith(text) } } }
        shown("Lunch at noon?")
        shown("Yes, see you there")
        AppDriver.screenshot(chat, "chat")

        // Message actions: a long-pressed message's dialog reacts and replies to it, and edits and deletes
        // the user's own; the colleague gets each.
        val stanzas = LinkedBlockingQueue<String>()
        colleague.peer.addAsyncStanzaListener({ stanzas.add(it.toXML().toString()) }, StanzaTypeFilter.MESSAGE)
        fun longPress(text: String): View {
            val row = views(chat.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith(text) }
            val holder = chat.findViewById<RecyclerView>(R.id.chat_list).findContainingViewHolder(row) as BaseTextItemViewHolder
            holder.onLongPressAction(holder.messageTextView)
            return AppDriver.awaitNotNull { AppDriver.fragments(chat).filterIsInstance<MessageClickOptionDialog>().lastOrNull()?.dialog?.window?.decorView }
        }
        fun pick(text: String, option: String) = views(longPress(text)).filterIsInstance<TextView>().first { it.text == option }
            .let { generateSequence<View>(it) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        fun send(text: String) {
            AppDriver.idle()
            chat.findViewById<EditText>(R.id.message_input).setText(text)
            chat.findViewById<View>(R.id.send_icon).performClick()
        }
        fun received(vararg parts: String) = assertTrue(parts.joinToString(), (1..200).any {
            AppDriver.idle()
            stanzas.poll(100, TimeUnit.MILLISECONDS)?.let { xml -> parts.all { it in xml } } == true
        })
        longPress("Yes, see you there").also { AppDriver.screenshot(it, "chat-message-options") }.findViewById<View>(R.id.thumbs_up).performClick()
        received(":thumbsup:")
        pick("Yes, see you there", "Reply")
        AppDriver.awaitNotNull { AppDriver.texts(chat.findViewById(R.id.reply_view)).firstOrNull { it == "Yes, see you there" } }
        AppDriver.screenshot(chat, "chat-reply")
        send("Noon suits me")
        received("Noon suits me", "ips:xmpp:reply:0", "Yes, see you there")
        pick("Lunch at noon?", "Edit")
        send("Lunch at one?")
        received("Lunch at one?", "ips:xmpp:editing")
        // The user's own edit and delete are stored too: the open chat shows the new text, then no text of it.
        val rows = { AppDriver.texts(chat.findViewById<View>(R.id.chat_list)) }
        AppDriver.awaitNotNull { Unit.takeIf { rows().any { it.startsWith("Lunch at one?") } && rows().none { it.startsWith("Lunch at noon?") } } }
        pick("Lunch at", "Delete")
        val confirmation = AppDriver.awaitNotNull { AppDriver.fragments(chat).filterIsInstance<ConfirmationDialog>().lastOrNull() }.requireDialog() as AlertDialog
        AppDriver.screenshot(confirmation.window!!.decorView, "chat-delete-message")
        assertEquals(listOf("Delete this message?", "Cancel", "Delete"), AppDriver.texts(confirmation.window!!.decorView))
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        received("<remove", "ips:xmpp:editing")
        AppDriver.awaitNotNull { Unit.takeIf { rows().none { it.startsWith("Lunch at") } } }

        // A colleague's edit: the colleague's edit of its text shows in the open chat, in place of the text.
        toUser.send(colleague.peer.stanzaFactory.buildMessageStanza().setBody("Yes, see you at one").addExtension(EditExtension(answer.stanzaId)).build())
        shown("Yes, see you at one")
        assertTrue(AppDriver.texts(chat.window.decorView).none { it.startsWith("Yes, see you there|") })
    }

    /**
     * Search in a chat: in a channel the user made, with the colleague's texts and the user's own, "Search in
     * chat" on its manage screen (opened from the chat's title) finds a word of two texts, the newer first, shown as 1 of
     * 2 with the word highlighted, and a word of one text as 1 of 1; the chat server answers the search from the
     * channel's archive.
     */
    @Test
    fun aWordIsFoundBySearchInAChannel() {
        val user = "u${System.nanoTime()}"
        directory += Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString())
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) }
        AppDriver.syncDirectory()
        val intent = AppDriver.createChannel(main, "Budget talks", listOf("Carol Colleague"))
        val channel = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val room = MultiUserChatManager.getInstanceFor(colleague.peer).getMultiUserChat(JidCreate.entityBareFrom(intent.getStringExtra("arg_chat_jid")))
        room.join(Resourcepart.from(colleague.peer.user.asBareJid().toString()))
        val shown = { text: String -> AppDriver.awaitNotNull { AppDriver.texts(channel.window.decorView).firstOrNull { text in it } } }
        room.sendMessage("The budget draft is ready")
        shown("The budget draft is ready")
        Thread.sleep(1000) // the archive stamps seconds
        room.sendMessage("Lunch orders close at eleven")
        shown("Lunch orders close at eleven")
        Thread.sleep(1000)
        channel.findViewById<EditText>(R.id.message_input).setText("Budget review on Friday")
        channel.findViewById<View>(R.id.send_icon).performClick()
        shown("Budget review on Friday")

        channel.findViewById<View>(R.id.titleText).performClick()
        val manage = Robolectric.buildActivity(ManageChatActivity::class.java, AppDriver.awaitNotNull { shadowOf(channel).nextStartedActivity }).setup().get()
        AppDriver.settle()
        views(manage.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Search in chat" }.performClick()
        val search = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull { shadowOf(manage).nextStartedActivity }).setup().get()
        AppDriver.awaitNotNull { AppDriver.texts(search.window.decorView).firstOrNull { "Budget review on Friday" in it } }
        val bar = search.findViewById<View>(R.id.navigation_bar)
        fun highlighted() = AppDriver.awaitNotNull {
            views(search.window.decorView).filterIsInstance<TextView>()
                .firstOrNull { (it.text as? Spanned)?.getSpans(0, it.text.length, BackgroundColorSpan::class.java).orEmpty().isNotEmpty() }
        }
        for ((word, count, first) in listOf(Triple("budget", "1/2", "Budget review on Friday"), Triple("lunch", "1/1", "Lunch orders close at eleven"))) {
            search.findViewById<EditText>(R.id.editText).setText(word)
            AppDriver.awaitNotNull { AppDriver.texts(bar).firstOrNull { it == count } }
            AppDriver.screenshot(search, "channel-search-$word")
            assertTrue(first in highlighted().text)
            if (count == "1/2") {
                // the up arrow steps to the older text, the colleague's
                bar.findViewById<View>(R.id.up).performClick()
                AppDriver.awaitNotNull { AppDriver.texts(bar).firstOrNull { it == "2/2" } }
                AppDriver.settle(5)
                assertTrue("The budget draft is ready" in highlighted().text)
            }
        }
        room.leave()
    }

    /** Signs in as a new user to whom the colleague has written [text], and opens the Messaging tab, which lists it. */
    private fun messagingTabWith(text: String): MainActivity {
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send(text)
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, text))
        return main
    }

    /**
     * A chat that a colleague from the directory starts is listed under her directory name, with the tab's
     * empty text gone, opens under her name, and its row then shows the chat's last message, the user's reply.
     */
    @Test
    fun aChatTheColleagueStartsShowsHerName() {
        // a colleague of her own, so that the other tests' directory names for the class's colleague stay theirs
        val cora = ChatServer.signIn("cora${System.nanoTime()}")
        directory += Person("c39", "Cora Bartest", "2039", jid = cora.user.asBareJid().toString())
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        AppDriver.syncDirectory()
        ChatManager.getInstanceFor(cora).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("bar ping 7")
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "bar ping 7"))
        assertTrue(AppDriver.shows(main, "Cora Bartest"))
        assertTrue(main.getString(R.string.message_history_no_chats_available) !in AppDriver.texts(main.window.decorView))
        rowOf(main, "Cora Bartest").performClick()
        val intent = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        AppDriver.awaitNotNull { Unit.takeIf { chat.findViewById<TextView>(R.id.titleText).text.toString() == "Cora Bartest" } }
        chat.findViewById<EditText>(R.id.message_input).setText("bar pong 8")
        chat.findViewById<View>(R.id.send_icon).performClick()
        AppDriver.openTab(main, R.id.item_contacts)
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "You: bar pong 8"))
        cora.disconnect()
    }

    /**
     * Delete from the list: the chat deleted from the list's action menu leaves the list. The menu offers it
     * for channels, which this chat server does not list; a chat with a colleague takes the same path.
     */
    @Test
    fun aChatDeletedFromTheListLeavesTheList() {
        val main = messagingTabWith("Are you in today?")
        assertTrue(main.findViewById<View>(R.id.add_button).isShown)
        rowOf(main, "Are you in today?").performLongClick()
        AppDriver.idle()
        // While a chat is selected, the main screen hides its compose button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(main.findViewById<View>(R.id.add_button).isShown)
        views(main.window.decorView).filterIsInstance<ActionMenuView>().first().menu.performIdentifierAction(R.id.action_chats_history_delete, 0)
        val confirmation = AppDriver.awaitNotNull { AppDriver.fragments(main).filterIsInstance<ConfirmationDialog>().lastOrNull() }
        assertTrue("Delete chat?" in AppDriver.texts(confirmation.requireDialog().window!!.decorView))
        confirmation.onPositiveClick()
        AppDriver.awaitNotNull { Unit.takeIf { "Are you in today?" !in AppDriver.texts(main.window.decorView) } }
    }

    /** Typing: while the colleague types, the open chat shows a typing row with the colleague's name. */
    @Test
    fun theOpenChatShowsTheColleagueTyping() {
        val user = "u${System.nanoTime()}"
        val colleagueJid = colleague.peer.user.asBareJid().toString()
        directory += Person("c1", "Carol Colleague", "2003", jid = colleagueJid)
        ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        AppDriver.syncDirectory()
        val toUser = ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}"))
        toUser.send("Are you in today?")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(RuntimeEnvironment.getApplication(), colleagueJid))
            .setup().get()
        AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith("Are you in today?") } }
        val list = chat.findViewById<RecyclerView>(R.id.chat_list)
        val typingRow = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { it is UserTypingViewHolder } }

        ChatStateManager.getInstance(colleague.peer).setCurrentState(ChatState.composing, toUser)
        assertEquals(listOf("Carol"), AppDriver.texts(AppDriver.awaitNotNull(typingRow).itemView))
        AppDriver.screenshot(chat, "chat-typing")
        ChatStateManager.getInstance(colleague.peer).setCurrentState(ChatState.active, toUser)
        AppDriver.awaitNotNull { Unit.takeIf { typingRow() == null } }
    }

    /**
     * Attachments: the attach icon of an open chat offers four sources; a file chosen in the system picker is
     * uploaded to the chat server's upload service and, sent with a text, reaches the colleague, who fetches it.
     */
    @Test
    fun aFileSentFromTheChatScreenReachesTheColleague() {
        val stanzas = LinkedBlockingQueue<String>()
        colleague.peer.addAsyncStanzaListener({ stanzas.add(it.toXML().toString()) }, StanzaTypeFilter.MESSAGE)
        ChatServer.relayUploads(backend.standIn)
        val main = messagingTabWith("Send me the minutes")
        // Robolectric binds the services it is handed: the attachment transfer service, as Android would bind it
        val application = RuntimeEnvironment.getApplication()
        val transfers = Robolectric.buildService(CasGatewayService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, CasGatewayService::class.java), transfers.onBind(Intent()))
        rowOf(main, "Send me the minutes").performClick()
        val intent = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        var chat = chatScreen.get()
        AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith("Send me the minutes") } }

        chat.findViewById<View>(R.id.attach_icon).performClick()
        val options = AppDriver.awaitNotNull {
            AppDriver.fragments(chat).filterIsInstance<AttachmentOptionsDialog>().lastOrNull()?.dialog?.findViewById<RecyclerView>(R.id.options_list)?.takeIf { it.childCount == 4 }
        }
        AppDriver.screenshot(options.rootView, "chat-attachments")
        val rows = (0 until 4).map { options.getChildAt(it) }
        assertEquals(listOf("Take photo", "Record video", "Choose image", "Choose file"), rows.map { AppDriver.texts(it).single() })
        rows[3].performClick()
        val picker = AppDriver.awaitNotNull { shadowOf(chat).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT } }
        assertEquals("*/*", picker.intent.type)
        val minutes = File(chat.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(minutes)))
        val interactor = AppDriver.fragments(chat).filterIsInstance<ChatFragment>().single().mChatPresenter.chatInteractor
        val jid = colleague.peer.user.asBareJid().toString()
        AppDriver.awaitNotNull {
            (interactor.loadChatAttachments(jid).blockingGet() as List<*>).filterIsInstance<UploadFileRecord>()
                .firstOrNull { it.fileName == "minutes.txt" && it.loadFileStatus.state == LoadFileStatus.State.LOADED }
        }
        // A file goes with no text
        chat.findViewById<View>(R.id.send_icon).performClick()
        val sent = AppDriver.awaitNotNull { AppDriver.idle(); stanzas.poll(100, TimeUnit.MILLISECONDS)?.takeIf { "minutes.txt" in it } }
        val (link, body) = listOf("url", "body").map { Regex("<$it>([^<]*)</$it>").find(sent)!!.groupValues[1].replace("&amp;", "&") }
        assertEquals("Minutes of the meeting", java.net.URL(link).readText())
        // The text sent with the file names it (not an upload failure), and a file from the colleague shows
        assertEquals("minutes.txt $link", body)
        val user = JidCreate.entityBareFrom(Regex("from=['\"]([^/'\"]*)").find(sent)!!.groupValues[1])
        val agenda = File(chat.cacheDir, "agenda.txt").apply { writeText("Agenda: budget, venue") }
        // the colleague's client uploads it to the upload service (the app's parser reads the slot the service grants)
        val slot = colleague.peer.createStanzaCollectorAndSend(SlotRequest(JidCreate.domainBareFrom("upload.${ChatServer.DOMAIN}"), agenda.name, agenda.length(), "text/plain"))
            .nextResultOrThrow<SlotRequestIQResult>()
        (slot.putUrl.openConnection() as HttpURLConnection).apply {
            requestMethod = "PUT"
            doOutput = true
            slot.headers.forEach(::setRequestProperty)
            outputStream.use { it.write(agenda.readBytes()) }
            assertTrue(responseCode < 300)
        }
        val agendaLink = slot.getUrl.toString()
        ChatManager.getInstanceFor(colleague.peer).chatWith(user).send(colleague.peer.stanzaFactory.buildMessageStanza()
            .setBody("agenda.txt $agendaLink").addExtension(AttachmentExtension("agenda.txt", agenda.length(), agendaLink, null, null)).build())
        AppDriver.awaitNotNull { Unit.takeIf { AppDriver.texts(chat.findViewById(R.id.chat_list)).containsAll(listOf("minutes.txt", "agenda.txt")) } }
        AppDriver.screenshot(chat, "chat-files")

        // Each file row shows the file inside its bubble; the colleague's file, not on the phone yet, shows
        // its download icon, and a tap on it downloads it (its file icon shows), a second tap opens it in a viewer.
        var list = chat.findViewById<RecyclerView>(R.id.chat_list)
        fun row(name: String) = AppDriver.awaitNotNull {
            views(list).filterIsInstance<TextView>().firstOrNull { it.text == name }?.let { list.findContainingViewHolder(it) as? ChatAttachmentViewHolder }
        }
        for (name in listOf("minutes.txt", "agenda.txt")) with(row(name)) {
            assertTrue(name, rootView.background != null && nameView in views(rootView) && rootView.isShown)
        }
        fun shownIcon(name: String) = views(row(name).rootView).filterIsInstance<ImageView>().singleOrNull { it.isShown && it.drawable != null && it.width > 0 }
        assertTrue(shownIcon("agenda.txt") != null && !row("agenda.txt").iconView.isShown)
        fun tap(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                chat.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // a tap counts once no second tap follows
        }
        tap(row("agenda.txt").nameView)
        AppDriver.awaitNotNull { row("agenda.txt").iconView.takeIf { it.isShown && shownIcon("agenda.txt") == it } }
        AppDriver.screenshot(chat, "chat-files-downloaded")
        // it stays downloaded: Back, and the chat opened again from the Messaging tab, its list reloaded from
        // storage once more by a new message, shows the file icon, not the download arrow
        chat.onBackPressedDispatcher.onBackPressed()
        chatScreen.pause().stop().destroy() // as Android ends the finished screen
        AppDriver.settle()
        rowOf(main, AppDriver.texts(main.window.decorView).first { it.startsWith("agenda.txt") }).performClick()
        chat = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }).setup().get()
        list = chat.findViewById(R.id.chat_list)
        ChatManager.getInstanceFor(colleague.peer).chatWith(user).send("Got the agenda?")
        AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith("Got the agenda?") } }
        AppDriver.settle()
        assertTrue(row("agenda.txt").iconView.let { it.isShown && shownIcon("agenda.txt") == it })
        AppDriver.screenshot(chat, "chat-files-reopened")
        // the phone has an app that views texts
        val viewerApp = ComponentName("com.example.viewer", "com.example.viewer.ViewerActivity")
        shadowOf(chat.packageManager).apply {
            addActivityIfNotPresent(viewerApp)
            addIntentFilterForActivity(viewerApp, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        tap(row("agenda.txt").nameView)
        val viewer = AppDriver.awaitNotNull { shadowOf(chat).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // the viewer is handed the downloaded file, which the app shares from its files ("files" in its file provider's paths)
        assertEquals("text/plain", viewer.type)
        assertEquals("Agenda: budget, venue", File(chat.filesDir, viewer.data!!.path!!.removePrefix("/files/")).readText())
    }
}
