/*
 * Pairs a ChatWithContact with a flag telling whether the chat's chosen participant has a usable
 * name. The chosen participant is the first jid, in participant order, whose local part is not a
 * valid dial string, and its name is read from the captured jid-to-name map. Both kinds run
 * identical logic.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class ContactPairFunction implements Function1 {

    public final int kind;
    public final Chat chat;
    public final Map namesByJid;

    public ContactPairFunction(Chat chat, Map map, int i) {
        this.kind = i;
        this.chat = chat;
        this.namesByJid = map;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChatWithContact chatWithContact = (ChatWithContact) obj;
                Object match = null;
                Iterator it = this.chat.getParticipantJids().iterator();
                // first participant whose local part is not a dial string
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!PhoneUtils.isValidDialString(JidUtils.getLocalPart((String) next))) {
                        match = next;
                        break;
                    }
                }
                String str = (String) match;
                // hasName starts true, so a chat with no such participant reports as named. This
                // covers a chat with no participants or one whose local parts are all dial
                // strings; for example, participants that are all phone numbers give true without
                // consulting the map.
                boolean hasName = true;
                if (str != null) {
                    CharSequence charSequence = (CharSequence) this.namesByJid.get(str);
                    // Only a present, non-blank name counts. A missing key or a whitespace-only
                    // name gives false, so a jid mapped to "  " yields the pair (chat, false).
                    hasName = charSequence != null && !StringsKt.isBlank(charSequence);
                }
                return new Pair(chatWithContact, Boolean.valueOf(hasName));
            default:
                ChatWithContact chatWithContact2 = (ChatWithContact) obj;
                Object match2 = null;
                Iterator it2 = this.chat.getParticipantJids().iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (!PhoneUtils.isValidDialString(JidUtils.getLocalPart((String) next2))) {
                        match2 = next2;
                        break;
                    }
                }
                String str2 = (String) match2;
                boolean hasName2 = true;
                if (str2 != null) {
                    CharSequence charSequence2 = (CharSequence) this.namesByJid.get(str2);
                    hasName2 = charSequence2 != null && !StringsKt.isBlank(charSequence2);
                }
                return new Pair(chatWithContact2, Boolean.valueOf(hasName2));
        }
    }
}
