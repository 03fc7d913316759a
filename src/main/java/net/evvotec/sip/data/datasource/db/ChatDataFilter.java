/*
 * Acts as one java.util.function Predicate whose mode picks which type the item is cast to and
 * which check applies. The checks cover null fields, null items, assigned JIDs, and JIDs whose
 * local part is not a valid dial string.
 */
package net.evvotec.sip.data.datasource.db;

import java.util.Objects;
import java.util.function.Predicate;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.Mention;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord;
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;
import net.evvotec.sip.utils.messaging.JidUtils;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class ChatDataFilter implements Predicate {
    public final int mode;

    public ChatDataFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Modes 2, 3 and 5 run the same check. Modes 4 and 6 only reject null items, and the cast
        // is there just to state the expected type. A mode that does not match the item type
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                return ((ChatHistoryEntry) obj).getLastMessage() != null;
            case 1:
                return ((UploadFileRecord) obj).error == null;
            case 2:
                return ((UiChatContact) obj).getName() != null;
            case 3:
                return ((UiChatContact) obj).getName() != null;
            case 4:
                return Objects.nonNull((Mention) obj);
            case 5:
                return ((UiChatContact) obj).getName() != null;
            case 6:
                return Objects.nonNull((Contact) obj);
            case 7:
                return JidUtils.isAssignedJid((String) obj);
            default:
                // Covers every mode from 8 up. It keeps a JID only when PhoneUtils rejects its
                // local part as a dial string.
                return !PhoneUtils.isValidDialString(JidUtils.getLocalPart((String) obj));
        }
    }
}
