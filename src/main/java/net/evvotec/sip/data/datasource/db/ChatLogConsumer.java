/*
 * Acts as an RxJava Consumer whose kind picks one side effect on a DataManagerMessages, mostly log
 * lines written when a query subscribes. Kinds 0 to 3, 6, 7 and any unlisted kind expect a
 * Disposable and log a fixed tag. Kinds 4 and 8 expect a Throwable and log it as a Messaging
 * error. Kind 5 passes an Integer to updateUnreadCounter. The value is cast per kind, so a wrong
 * pairing fails with ClassCastException.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sipdata.utils.log.AppFeature;

public final class ChatLogConsumer implements Consumer {
    // Selects which operation accept() performs
    public final int kind;
    public final DataManagerMessages manager;

    public ChatLogConsumer(DataManagerMessages dataManagerMessages, int i) {
        this.kind = i;
        this.manager = dataManagerMessages;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        DataManagerMessages dataManagerMessages = this.manager;
        switch (i) {
            case 0:
                ((Disposable) obj).getClass();
                dataManagerMessages.databaseLogger.logMessage("[DataManagerMessages.queryOldChats$doOnSubscribe]");
                break;
            case 1:
                ((Disposable) obj).getClass();
                dataManagerMessages.databaseLogger.logMessage("[DataManagerMessages.queryAffiliationUpdates$doOnSubscribe]");
                break;
            case 2:
                ((Disposable) obj).getClass();
                dataManagerMessages.databaseLogger.logMessage("[DataManagerMessages.querySubjectUpdates$doOnSubscribe]");
                break;
            case 3:
                ((Disposable) obj).getClass();
                dataManagerMessages.databaseLogger.logMessage("[DataManagerMessages.deleteMessageByStatus$doOnSubscribe]");
                break;
            case 4:
                ((Throwable) obj).getClass();
                dataManagerMessages.repositoryLogger.logError((Throwable) obj, AppFeature.User.Messaging.INSTANCE);
                break;
            case 5:
                // This is the only branch that changes state rather than logging; the second
                // argument to updateUnreadCounter is passed as null.
                dataManagerMessages.updateUnreadCounter((Integer) obj, null);
                break;
            case 6:
                ((Disposable) obj).getClass();
                dataManagerMessages.repositoryLogger.logMessage("[DataManagerMessages.queryUnreadChatsCountAndNotify]");
                break;
            case 7:
                ((Disposable) obj).getClass();
                // Unlike the subscribe tags above, this line is written under the MessageStatus
                // feature.
                dataManagerMessages.databaseLogger.logMessage("[messages count:1]", AppFeature.User.Messaging.MessageStatus.INSTANCE);
                break;
            case 8:
                ((Throwable) obj).getClass();
                dataManagerMessages.repositoryLogger.logError((Throwable) obj, AppFeature.User.Messaging.INSTANCE);
                break;
            // Reached by any kind outside 0 to 8, not only by 9.
            default:
                ((Disposable) obj).getClass();
                dataManagerMessages.databaseLogger.logMessage("[DataManagerMessages.queryEmptyChatsCreatedByUser$doOnSubscribe]");
                break;
        }
    }
}
