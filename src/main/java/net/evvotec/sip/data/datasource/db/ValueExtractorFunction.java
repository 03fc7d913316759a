/*
 * Function that maps an object to one value, picked by type. Codes 0 and 1 both return a group
 * jid, 2 returns the stanza id of a chat's last message, and 5 returns a message's own stanza id.
 * Codes 3 and 4 build a status from the current cursor row, and 6 to 9 return phone numbers, jids
 * or display names. Any other code treats the input as a reflected Field and returns its name.
 */
package net.evvotec.sip.data.datasource.db;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.function.Function;

import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry;
import net.evvotec.sip.data.model.messaging.db.MessageEntry;
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity;
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.domain.model.messaging.MarkAsUnreadSign;
import net.evvotec.sip.domain.model.messaging.MuteStatus;
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ValueExtractorFunction implements Function {
    public final /* synthetic */ int type;

    public /* synthetic */ ValueExtractorFunction(int i) {
        this.type = i;
    }

    @Override // java.util.function.Function
    public final /* synthetic */ Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ((CompanySmsGroupEntity.Group) obj).getJid();
            case 1:
                return ((CompanySmsGroupEntity.Group) obj).getJid();
            case 2:
                return ((ChatHistoryEntry) obj).getLastMessage().getStanzaId();
            case 3:
                Cursor cursor = (Cursor) obj;
                // The value column falls back to 0, which reads as not muted, and is_synced falls
                // back to 1, which reads as synced. Only an exact 1 counts as true.
                return new MuteStatus(DbUtils.getInt(cursor, "value", 0) == 1, DbUtils.getInt(cursor, "is_synced", 1) == 1);
            case 4:
                Cursor cursor2 = (Cursor) obj;
                // Same cursor reading as case 3, building the mark-as-unread sign instead.
                return new MarkAsUnreadSign(DbUtils.getInt(cursor2, "value", 0) == 1, DbUtils.getInt(cursor2, "is_synced", 1) == 1);
            case 5:
                return ((MessageEntry) obj).getStanzaId();
            case 6:
                return ((BlockedPhoneNumber) obj).getPhoneNumber();
            case 7:
                return ((UiChatContact) obj).getJid();
            case 8:
                return ((Contact) obj).getDisplayName();
            case 9:
                return ((UiContact) obj).getDisplayName();
            default:
                // Reached for every code not listed above, for example 10, so the input must then
                // be a Field or the cast fails.
                return ((Field) obj).getName();
        }
    }
}
