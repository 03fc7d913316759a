/*
 * When run as an RxJava 3 Action, performs one cleanup or scheduling step on the target, chosen by
 * the type code: clearing the chat chunk cache, deleting the chat files directory with all its
 * contents, rescheduling the closing of light connections, or clearing the single-user chat
 * gateway's cache.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import kotlin.io.FilesKt;

import net.evvotec.sip.data.datasource.xmpp.gateways.ISingleUserChatGateway;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class MessagingDispatchAction implements Action {

    public final int type;
    public final Object target;

    public MessagingDispatchAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 0:
                ((ChatChunksRepository) this.target).getChunksCache().clear();
                return;
            case 1:
                FilesKt.deleteRecursively(((LocalFilesRepository) this.target).getChatFilesDirectory());
                return;
            case 2:
                MessagingConnectionRepository messagingConnectionRepository = (MessagingConnectionRepository) this.target;
                // Any pending close task is disposed before a new one is stored, so running this
                // step again pushes the close back rather than queuing a second task.
                Disposable disposable = messagingConnectionRepository.connectionDisposable;
                if (disposable != null) {
                    RxExtensions.disposeQuietly(disposable);
                }
                // reschedule the task 15 units of MessagingConnectionRepository.timeUnit from now
                messagingConnectionRepository.connectionDisposable = messagingConnectionRepository.worker.schedule(new CloseLightConnectionsTask(messagingConnectionRepository), 15L, MessagingConnectionRepository.timeUnit);
                return;
            // Any type above 2 treats the target as an ISingleUserChatGateway.
            default:
                ((ISingleUserChatGateway) this.target).clearCache();
                return;
        }
    }
}
