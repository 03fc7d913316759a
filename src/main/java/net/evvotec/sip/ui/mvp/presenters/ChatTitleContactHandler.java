/*
 * RxJava Consumer holding a ChatTitlePresenter and the activity it acts on. Type 0 receives a
 * Contact and, if it is an ActiveDirectoryContact, replaces the current activity with a
 * ChatActivity for that contact's JID; any other contact is only logged. Any other type receives a
 * UiContact and starts a call through the presenter's callingUtils.
 */
package net.evvotec.sip.ui.mvp.presenters;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.ui.ChatActivity;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;

public final class ChatTitleContactHandler implements Consumer {

    public final int type;
    public final ChatTitlePresenter presenter;
    public final FragmentActivity activity;

    public ChatTitleContactHandler(ChatTitlePresenter chatTitlePresenter, FragmentActivity fragmentActivity, int type) {
        this.type = type;
        this.presenter = chatTitlePresenter;
        this.activity = fragmentActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        FragmentActivity fragmentActivity = this.activity;
        ChatTitlePresenter chatTitlePresenter = this.presenter;
        switch (this.type) {
            case 0:
                Contact contact = (Contact) obj;
                chatTitlePresenter.getClass();
                if (contact instanceof ActiveDirectoryContact) {
                    // The current activity is finished first and is still used afterwards as the
                    // context that launches the chat with the contact's JID.
                    fragmentActivity.finish();
                    String jid = ((ActiveDirectoryContact) contact).getJid();
                    fragmentActivity.startActivity(ChatActivity.Companion.createIntent(fragmentActivity, jid));
                    return;
                } else {
                    chatTitlePresenter.logger.logMessage("Contact found but this is not AD contact", null);
                    return;
                }
            default:
                // The object must be a UiContact, otherwise the cast fails before any call is
                // placed.
                chatTitlePresenter.callingUtils.startCall(fragmentActivity, (UiContact) obj);
                return;
        }
    }
}
