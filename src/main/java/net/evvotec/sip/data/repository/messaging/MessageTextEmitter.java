/*
 * Action that pushes the held chat id into the repository's chatEventsSubject when run. Kind 0 and
 * every other kind emit the same value, so the kind does not change behavior.
 */
package net.evvotec.sip.data.repository.messaging;

import io.reactivex.rxjava3.functions.Action;

public final class MessageTextEmitter implements Action {
    public final int kind;
    public final ChatRepository repository;
    public final String chatId;

    public MessageTextEmitter(ChatRepository chatRepository, String str, int i) {
        this.kind = i;
        this.repository = chatRepository;
        this.chatId = str;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                // onNext is called on the thread that runs this action, so subject subscribers
                // receive the id right away unless they switch threads themselves.
                this.repository.chatEventsSubject.onNext(this.chatId);
                return;
            default:
                this.repository.chatEventsSubject.onNext(this.chatId);
                return;
        }
    }
}
