/*
 * An RxJava 3 Action whose run clears attachments through the attachments repository held by the
 * given chat settings interactor, so it fits wherever an Action callback is expected.
 */
package net.evvotec.sip.domain.interactors.profile;

import io.reactivex.rxjava3.functions.Action;

public final class ChatSettingsAction implements Action {
    public final ChatSettingsInteractor chatSettingsInteractor;

    public ChatSettingsAction(ChatSettingsInteractor chatSettingsInteractor) {
        this.chatSettingsInteractor = chatSettingsInteractor;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        this.chatSettingsInteractor.getMAttachmentsRepository().clearAttachments();
    }
}
