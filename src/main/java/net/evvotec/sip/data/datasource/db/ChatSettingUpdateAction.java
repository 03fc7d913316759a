/*
 * Runs as an RxJava Action that writes one boolean chat setting. It resolves the JID to a chat id,
 * then runs a single-operation batch that updates the ChatSettings row for that chat and a setting
 * id chosen by mode. The value and the synced flag are stored as integers 1 or 0. If the chat is
 * unknown, nothing is written and no error is raised.
 */
package net.evvotec.sip.data.datasource.db;

import android.content.ContentProviderOperation;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.db.platform.BatchOperation;
import net.evvotec.sipdata.utils.db.DbUtils;

public final class ChatSettingUpdateAction implements Action {
    /**
     * 0 targets setting_id 1, and every other value targets setting_id 0.
     */
    public final int mode;
    public final DataManagerMessages dataManager;
    public final String jid;
    public final boolean value;
    public final boolean synced;

    public ChatSettingUpdateAction(DataManagerMessages dataManagerMessages, String str, boolean value, boolean synced, int mode) {
        this.mode = mode;
        this.dataManager = dataManagerMessages;
        this.jid = str;
        this.value = value;
        this.synced = synced;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.mode) {
            case 0:
                DataManagerMessages dataManagerMessages = this.dataManager;
                String jid = this.jid;
                long jFindChatIdByJid = dataManagerMessages.findChatIdByJid(jid);
                // -1 is the "not found" result of findChatIdByJid. Both branches then break
                // without writing, so an unknown chat completes normally.
                if (jFindChatIdByJid != -1) {
                    BatchOperation batchOperationCreateBatchOperation = dataManagerMessages.createBatchOperation();
                    ContentProviderOperation.Builder builderNewUpdate = ContentProviderOperation.newUpdate(SoftphoneContract.ChatSettings.uri);
                    // For example, chat id 42 in mode 0 selects the single row where chat_id is 42
                    // and setting_id is 1.
                    builderNewUpdate.withSelection("chat_id=? AND setting_id=?", DbUtils.argsToStringArray(Long.valueOf(jFindChatIdByJid), 1));
                    boolean z = this.value;
                    ContentProviderOperation.Builder builderWithValue = builderNewUpdate.withValue("value", Integer.valueOf(z ? 1 : 0));
                    boolean z2 = this.synced;
                    // is_synced is written in the same operation as value, so the two columns
                    // never disagree within one run.
                    builderWithValue.withValue("is_synced", Integer.valueOf(z2 ? 1 : 0));
                    batchOperationCreateBatchOperation.add(builderWithValue.build());
                    // This is an update only. If no row matches the chat and setting pair, nothing
                    // is created.
                    batchOperationCreateBatchOperation.executeBatch();
                    break;
                }
                break;
            default:
                DataManagerMessages dataManagerMessages2 = this.dataManager;
                String jid2 = this.jid;
                long jFindChatIdByJid2 = dataManagerMessages2.findChatIdByJid(jid2);
                if (jFindChatIdByJid2 != -1) {
                    BatchOperation batchOperationCreateBatchOperation2 = dataManagerMessages2.createBatchOperation();
                    ContentProviderOperation.Builder builderNewUpdate2 = ContentProviderOperation.newUpdate(SoftphoneContract.ChatSettings.uri);
                    // Same steps as mode 0; only the setting id in the selection differs.
                    builderNewUpdate2.withSelection("chat_id=? AND setting_id=?", DbUtils.argsToStringArray(Long.valueOf(jFindChatIdByJid2), 0));
                    boolean z3 = this.value;
                    ContentProviderOperation.Builder builderWithValue2 = builderNewUpdate2.withValue("value", Integer.valueOf(z3 ? 1 : 0));
                    boolean z4 = this.synced;
                    builderWithValue2.withValue("is_synced", Integer.valueOf(z4 ? 1 : 0));
                    batchOperationCreateBatchOperation2.add(builderWithValue2.build());
                    batchOperationCreateBatchOperation2.executeBatch();
                    break;
                }
                break;
        }
    }
}
