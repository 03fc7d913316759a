/*
 * RxJava Consumer for ChatSettingsPresenter callbacks. One type logs an error and subscribes to
 * settings again. One receives an attachments size and shows it in the clear-attachments
 * description. The rest log an error and show that description for zero bytes. The size, or 0 on
 * failure, is also stored in the presenter's chatId field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.ui.mvp.views.IChatSettingsView;
import net.evvotec.sip.utils.ui.AttachmentUtils;

public final class ChatSettingsHandler implements Consumer {

    public final int type;
    public final ChatSettingsPresenter presenter;

    public ChatSettingsHandler(ChatSettingsPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    /**
     * The presenter is read once before the switch because every branch uses it.
     */
    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        ChatSettingsPresenter chatSettingsPresenter = this.presenter;
        switch (this.type) {
            case 0: {
                Throwable th = (Throwable) obj;
                chatSettingsPresenter.logger.logException(th, null);
                // Logging comes first, so the error is recorded before the settings subscription
                // is started again.
                chatSettingsPresenter.subscribeSettings();
                return;
            }
            case 1: {
                // The Long is unboxed on assignment below, so a null value throws
                // NullPointerException.
                Long size = (Long) obj;
                // The same size is written to chatId and used for the description; for example,
                // 2048 is stored and then formatted by formatFileSize before being inserted
                // through Context.getString.
                long attachmentsSize = chatSettingsPresenter.chatId = size;
                IChatSettingsView iChatSettingsView = (IChatSettingsView) chatSettingsPresenter.getViewState();
                Context context = chatSettingsPresenter.context;
                chatSettingsPresenter.attachmentUtils.getClass();
                iChatSettingsView.setClearAttachmentsDescription(context.getString(2132018737, chatSettingsPresenter.attachmentUtils.formatFileSize(attachmentsSize)));
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                chatSettingsPresenter.logger.logException(th, null);
                // On failure the stored value is reset to 0 so it matches the zero size shown in
                // the description.
                chatSettingsPresenter.chatId = 0L;
                IChatSettingsView iChatSettingsView = (IChatSettingsView) chatSettingsPresenter.getViewState();
                Context context = chatSettingsPresenter.context;
                chatSettingsPresenter.attachmentUtils.getClass();
                iChatSettingsView.setClearAttachmentsDescription(context.getString(2132018737, chatSettingsPresenter.attachmentUtils.formatFileSize(0L)));
                return;
            }
        }
    }
}
