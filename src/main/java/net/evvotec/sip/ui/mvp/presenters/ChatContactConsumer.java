/*
 * Receives the outcome of a contact lookup for a reply preview and always shows the reply to the
 * captured item. Variants 0 and 2 get the found Contact and pass it on. Variant 1 and every other
 * value get a Throwable, ignore it and show the reply with a null contact, so a failed lookup
 * still shows the reply.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.ui.mvp.model.chat.ChatItem;

public final class ChatContactConsumer implements Consumer {

    public final int variant;
    public final ChatPresenter presenter;
    public final ChatItem replyItem;

    public ChatContactConsumer(ChatPresenter presenter, ChatItem chatItem, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.replyItem = chatItem;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int variant = this.variant;
        ChatPresenter presenter = this.presenter;
        ChatItem replyItem = this.replyItem;
        switch (variant) {
            case 0:
                Contact contact = (Contact) obj;
                presenter.showReplyTo(replyItem, contact);
                return;
            // Errors are neither logged nor rethrown here.
            case 1:
                Throwable error = (Throwable) obj;
                presenter.showReplyTo(replyItem, null);
                return;
            case 2:
                Contact replyContact = (Contact) obj;
                presenter.showReplyTo(replyItem, replyContact);
                return;
            default:
                Throwable replyError = (Throwable) obj;
                presenter.showReplyTo(replyItem, null);
                return;
        }
    }
}
