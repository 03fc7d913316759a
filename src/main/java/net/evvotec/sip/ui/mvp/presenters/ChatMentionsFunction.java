/*
 * RxJava Function with two modes chosen by type. Mode 0 turns a Chat into a Single of its
 * participants as UI contacts, paired with the chat. Mode 1 is the mapping step that the mode 0
 * chain itself creates. Participants are fetched on the io scheduler and handled on the Android
 * main thread.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

public final class ChatMentionsFunction implements Function {
    // 0: loads the chat's contacts, otherwise maps contacts to UI models.
    public final int type;
    public final ChatMentionsPresenter presenter;

    public ChatMentionsFunction(ChatMentionsPresenter chatMentionsPresenter, int i) {
        this.type = i;
        this.presenter = chatMentionsPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Chat chat = (Chat) obj;
                ChatMentionsPresenter chatMentionsPresenter = this.presenter;
                // Order of steps: participants are mapped to UI models first, then
                // ChatMentionsConsumer type 4 sees the mapped list on success, then
                // MappingFunction type 0 combines it with the chat. Everything after observeOn,
                // including the mapping, runs on the main thread.
                return new SingleDoOnSuccess(chatMentionsPresenter.chatInteractor.getChatParticipants(chat.getJid()).subscribeOn(Rx3Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ChatMentionsFunction(chatMentionsPresenter, 1)), new ChatMentionsConsumer(chatMentionsPresenter, 4)).map(new MappingFunction(chat, 0));
            default:
                List chatContacts = (List) obj;
                this.presenter.contactsMapper.getClass();
                return UiChatContactsMapper.Companion.mapToUiChatContacts(chatContacts);
        }
    }
}
