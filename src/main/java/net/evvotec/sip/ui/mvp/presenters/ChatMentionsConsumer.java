/*
 * A Consumer whose variant decides how a ChatMentionsPresenter reacts to one Rx stream item.
 * Text-change events drive mention handling, errors are logged, and the loaded chat and contact
 * list are stored on the presenter. The text-change branch reads chat, so mention handling only
 * starts once variant 2 has stored a chat. Until then chat is null and events only refresh
 * inputBuilder.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.text.SpannableStringBuilder;

import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import net.evvotec.sip.domain.model.messaging.Chat;
import net.evvotec.sip.domain.model.messaging.ChatMode;

public final class ChatMentionsConsumer implements Consumer {
    public final int variant;
    public final ChatMentionsPresenter presenter;

    public ChatMentionsConsumer(ChatMentionsPresenter chatMentionsPresenter, int i) {
        this.variant = i;
        this.presenter = chatMentionsPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                TextViewTextChangeEvent textViewTextChangeEvent = (TextViewTextChangeEvent) obj;
                ChatMentionsPresenter chatMentionsPresenter = this.presenter;
                SpannableStringBuilder spannableStringBuilder = chatMentionsPresenter.inputBuilder;
                // textChanged is true on the first event, when there is no previous builder, or
                // when the text differs from the last one seen; an event that repeats the same
                // text skips onTextChanged.
                boolean textChanged = spannableStringBuilder == null || !spannableStringBuilder.toString().equals(textViewTextChangeEvent.getText().toString());
                // The builder is replaced before the check below, so presenter state always holds
                // the latest text even when mention handling is skipped.
                chatMentionsPresenter.inputBuilder = new SpannableStringBuilder(textViewTextChangeEvent.getText());
                Chat chat = chatMentionsPresenter.chat;
                // Mentions are processed only in group chats that are writable and are not group
                // MMS.
                if (chat != null && chat.isGroup() && !chatMentionsPresenter.chat.isReadOnly() && chatMentionsPresenter.chat.getMode() != ChatMode.GROUP_MMS && textChanged) {
                    try {
                        chatMentionsPresenter.onTextChanged(chatMentionsPresenter.inputBuilder, textViewTextChangeEvent.getBefore(), textViewTextChangeEvent.getStart(), textViewTextChangeEvent.getCount());
                        return;
                    } catch (Throwable th) {
                        // Failures in onTextChanged are logged here, so an exception never leaves
                        // accept and never reaches the stream.
                        chatMentionsPresenter.logger.logError(th, null);
                        return;
                    }
                }
                return;
            case 1:
                Throwable error = (Throwable) obj;
                this.presenter.logger.logError(error, null);
                return;
            case 2:
                this.presenter.chat = (Chat) obj;
                return;
            case 3:
                Throwable chatError = (Throwable) obj;
                this.presenter.logger.logErrorWithMessage(chatError, "Get chat error.", null);
                return;
            default:
                // Unchecked cast: the item is stored as a raw List.
                this.presenter.contacts = (List) obj;
                return;
        }
    }
}
