/*
 * An Rx completion Action for editing channel participants. Variant 0 hides the progress dialog,
 * closes the keyboard and opens the channel by its jid. Any other variant closes the keyboard and
 * navigates back.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.IEditChannelParticipantsView;

public final class EditParticipantsCompletionAction implements Action {
    public final int variant;
    public final EditChannelParticipantsPresenter presenter;

    public EditParticipantsCompletionAction(EditChannelParticipantsPresenter editChannelParticipantsPresenter, int i) {
        this.variant = i;
        this.presenter = editChannelParticipantsPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.variant) {
            case 0: {
                // The view is tidied first (dialog hidden, keyboard closed) and only then is
                // navigation handed to transitions.
                EditChannelParticipantsPresenter editChannelParticipantsPresenter = this.presenter;
                ((IEditChannelParticipantsView) editChannelParticipantsPresenter.getViewState()).hideProgressDialog();
                ((IEditChannelParticipantsView) editChannelParticipantsPresenter.getViewState()).closeKeyboard();
                // channelJid is read when run executes, not at construction, so it reflects the
                // presenter's value at completion time.
                editChannelParticipantsPresenter.transitions.openChannel(editChannelParticipantsPresenter.channelJid);
                return;
            }
            default: {
                EditChannelParticipantsPresenter editChannelParticipantsPresenter = this.presenter;
                ((IEditChannelParticipantsView) editChannelParticipantsPresenter.getViewState()).closeKeyboard();
                // This path does not touch the progress dialog, unlike variant 0.
                editChannelParticipantsPresenter.transitions.back();
                return;
            }
        }
    }
}
