/*
 * Collects many one-method callbacks in a single class that implements RxJava, RxJava 1, Smack,
 * AndroidX and Cicerone interfaces, and methods that switch on kind pick the behaviour. An
 * instance holds no state besides kind. Where a branch casts its input, a value of another type
 * throws ClassCastException instead of falling through to a default. Methods without a switch,
 * such as insets, fragment creation, stanza ids and the listeners that ignore their input, act the
 * same for every kind.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.domain.model.messaging.ChatMuteStatus
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdateWithContact
import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.ui.fragments.LoginFragment
import net.evvotec.sip.ui.fragments.SettingsFragment
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SwitchToCarrierSettingFragment
import net.evvotec.sipdata.utils.ui.PhoneNumberFormattingTextWatcher
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.filter.MessageWithBodiesFilter
import org.jivesoftware.smack.filter.NotFilter
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.PresenceTypeFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.filter.ToTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.MessageOrPresence
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.id.StanzaIdSource
import org.jivesoftware.smackx.chat_markers.filter.ChatMarkersFilter
import org.jivesoftware.smackx.chat_markers.filter.EligibleForChatMarkerFilter
import rx.functions.Func1

class MessagingFunctionAdapter(val kind: Int) : Predicate<Any>, Func1<Any, Any?>, Consumer<Any>,
    OnApplyWindowInsetsListener, PhoneNumberFormattingTextWatcher.OnPhoneChangedListener,
    BiFunction<Any, Any, Any>, StanzaIdSource, Creator<FragmentFactory, Fragment> {

    constructor(kind: Int, function: Function1<*, *>?) : this(kind)

    override fun accept(arg: Any) {
        // Network status updates and errors are ignored for every kind
    }

    override fun apply(first: Any, second: Any): Any {
        when (kind) {
            // Concatenates both lists and keeps the first occurrence of each element: [a, b] and
            // [b, c] give [a, b, c].
            20 -> return ((first as List<*>) + (second as List<*>)).distinct()
            else -> return Pair(first as CharSequence, second as CharSequence)
        }
    }

    override fun call(input: Any): Any? {
        when (kind) {
            // The input is ignored, and every call yields an empty Optional.
            3 -> return Optional.empty<Any>()
            // Sorted newest last message first; chats without a last message go last
            4 -> return (input as Collection<ChatWithContact>).sortedByDescending { it.chat.lastMessage?.timestamp ?: 0L }
            5 -> return input as List<*>
            6 -> return (input as CompanySmsGroup).channels
            // Kinds 8 and 9 wrap the chat jid in a ChatMuteStatus whose MuteStatus differs only in
            // its first flag: true here and false for kind 9.
            8 -> return ChatMuteStatus(input as String, MuteStatus(true, true))
            9 -> return ChatMuteStatus(input as String, MuteStatus(false, true))
            11 -> return null
            else -> return input as Boolean
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return LoginFragment.applyBottomInsets(v, insets)
    }

    override fun create(argument: FragmentFactory): Fragment {
        // A fresh fragment is built on each call, whatever factory is passed in.
        return SwitchToCarrierSettingFragment()
    }

    override fun getNewStanzaId(): String? {
        // No stanza id is generated for any kind
        return null
    }

    fun handleError(error: Any) {
        // Values passed here are ignored for every kind
    }

    fun matchesStanza(stanza: MessageOrPresence<*>): Boolean {
        when (kind) {
            // Kind 24 and the default expect a Message, and kind 27 expects a Presence; any other
            // stanza type throws ClassCastException.
            24 -> return CHAT_OUTGOING_MESSAGE_FILTER.accept(stanza as Message)
            27 -> return PresenceTypeFilter.AVAILABLE.accept(stanza as Presence)
            else -> return CHAT_MARKERS_OUTGOING_MESSAGE_FILTER.accept(stanza as Message)
        }
    }

    override fun onPhoneChanged(phone: String) {
        // The phone rows of PersonalContactEditFragment ignore the change.
    }

    override fun test(item: Any): Boolean {
        when (kind) {
            // Passes false values and rejects true ones.
            0 -> return !(item as Boolean)
            1 -> {
                val event = item as UpdateMessageEvent
                // Drops only status updates for messages that are not visible, so an invisible
                // message with a SIMPLE update, or a visible one with a status update, still
                // passes.
                return !(!event.message.isVisible && event.updateMessageType == UpdateMessageEvent.UpdateMessageType.MESSAGE_STATUS)
            }
            // Passes SIMPLE updates alone; every other update type is dropped.
            2 -> return (item as UpdateMessageEvent).updateMessageType == UpdateMessageEvent.UpdateMessageType.SIMPLE
            // Kinds 14 and 15 delegate to SettingsFragment helpers, casting the item to Int and to
            // Notification respectively.
            14 -> return SettingsFragment.checkTriggerValue(item as Int)
            15 -> return SettingsFragment.isClickBurst(item as Notification<Unit>)
            // Passes onNext notifications and drops error and completion notifications.
            16 -> return (item as Notification<*>).isOnNext
            else -> return (item as MessageAffiliationUpdateWithContact).update.run {
                !(chatSubType == ChatSubType.COMPANY_NUMBER && isMuted)
            }
        }
    }

    /**
     * The first filter accepts normal or chat messages that carry a body or an XHTML-IM extension
     * and are addressed to a full or bare entity jid.
     */
    companion object {
        // The outgoing message filters of ChatManager and ChatMarkersManager.
        private val CHAT_OUTGOING_MESSAGE_FILTER: StanzaFilter = AndFilter(
            AndFilter(
                MessageTypeFilter.NORMAL_OR_CHAT,
                OrFilter(MessageWithBodiesFilter.INSTANCE, StanzaExtensionFilter("html", "http://jabber.org/protocol/xhtml-im"))
            ),
            ToTypeFilter.ENTITY_FULL_OR_BARE_JID
        )
        /**
         * Accepts normal or chat messages with a body that are not chat markers themselves and are
         * eligible for a marker.
         */
        private val CHAT_MARKERS_OUTGOING_MESSAGE_FILTER: StanzaFilter = AndFilter(
            MessageTypeFilter.NORMAL_OR_CHAT,
            MessageWithBodiesFilter.INSTANCE,
            NotFilter(ChatMarkersFilter.INSTANCE),
            EligibleForChatMarkerFilter.INSTANCE
        )
    }
}
