/*
 * Binds one jid into an RxJava 3 Function, and the mode decides how an input is checked or mapped
 * against it. The modes are a domain test, two error mappers that never read the error, and a
 * lookup of the chat's interaction from a list of events.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.ChatInteraction;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.utils.TextUtil;

// Jid-bound functions; the mode selects the check or mapping applied.
public final class ChatLookupFunction2 implements Function {

    public final int mode;
    public final String jid;

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                String otherJid = (String) obj;
                return JidUtils.isInDomain(this.jid, otherJid);
            case 1:
                Throwable it = (Throwable) obj;
                String jid = this.jid;
                // The result depends only on the jid. For example, a jid like group-SMS@host
                // lowercases to contain "sms" and yields true.
                return !TextUtil.isEmpty(jid) && !TextUtil.isEmpty("sms") && jid.toLowerCase().contains("sms".toLowerCase());
            case 2:
                Throwable it2 = (Throwable) obj;
                return this.jid;
            default:
                List events = (List) obj;
                // MessagePredicate mode 2 keeps only Value interactions in this chat, and
                // LatestChatInteractionSelector folds them pairwise. With no match the reduction
                // is empty, and Unavailable is emitted instead.
                ChatInteraction chatInteraction = (ChatInteraction) events.stream().filter(new MessagePredicate(this.jid, 2)).reduce(new LatestChatInteractionSelector()).orElse(null);
                if (chatInteraction != null) {
                    return Observable.just(chatInteraction);
                }
                return Observable.just(ChatInteraction.Unavailable.INSTANCE);
        }
    }

    public ChatLookupFunction2(String str, int i2) {
        this.mode = i2;
        this.jid = str;
    }
}
