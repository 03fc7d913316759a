/*
 * RxJava Consumer that decides which chat-title menu items ChatTitlePresenter shows for a
 * one-to-one chat. Type 0 receives the chat partner's UiContact. For SMS chats it passes the
 * preferred phone number; otherwise it reports whether the contact has phones and whether the chat
 * allows adding to a channel. Any other type is the error path and shows the menus with every flag
 * false and no number.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatWithContact;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;

public final class ChatTitleChatHandler implements Consumer {

    public final int type;
    public final ChatTitlePresenter presenter;
    public final ChatWithContact chatWithContact;

    public ChatTitleChatHandler(ChatTitlePresenter chatTitlePresenter, ChatWithContact chatWithContact, int type) {
        this.type = type;
        this.presenter = chatTitlePresenter;
        this.chatWithContact = chatWithContact;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                UiContact uiContact = (UiContact) obj;
                this.presenter.getClass();
                ChatWithContact chatWithContact = this.chatWithContact;
                if (chatWithContact.getChat().isSms()) {
                    // The number is null when the contact has no preferred phone; the second
                    // argument is true because a contact was found.
                    this.presenter.showMenuItemsForSms(uiContact.getPreferredPhone() == null ? null : uiContact.getPreferredPhone().getNumber(), true);
                    return;
                }
                // getPhones() must be non-null; an empty list makes hasPhones false.
                boolean hasPhones = !uiContact.getPhones().isEmpty();
                Chat chat = chatWithContact.getChat();
                boolean canAddToChannel = false;
                if (chat != null) {
                    Collection<Chat.Restrictions> restrictions = chat.getRestrictions();
                    // Adding is allowed only when the chat and its restriction collection are both
                    // non-null and ADD_TO_CHANNEL_NOT_ALLOWED is absent. A null restriction
                    // collection counts as not allowed.
                    if (restrictions != null && !restrictions.contains(Chat.Restrictions.ADD_TO_CHANNEL_NOT_ALLOWED)) {
                        canAddToChannel = true;
                    }
                }
                this.presenter.showMenuItemsForSingleChat(true, hasPhones, canAddToChannel);
                return;
            default:
                // The Throwable is not inspected; only whether the chat is SMS decides which menu
                // call is made.
                Throwable th = (Throwable) obj;
                this.presenter.getClass();
                if (this.chatWithContact.getChat().isSms()) {
                    this.presenter.showMenuItemsForSms(null, false);
                    return;
                } else {
                    this.presenter.showMenuItemsForSingleChat(false, false, false);
                    return;
                }
        }
    }
}
