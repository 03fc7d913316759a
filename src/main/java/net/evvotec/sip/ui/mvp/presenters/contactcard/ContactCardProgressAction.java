/*
 * RxJava Action bound to a ContactCardFragmentPresenter. Types 0 and 1 do the same thing: they
 * hide the progress indicator on the view state. Any other type tells the view that an avatar
 * upload finished.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.ui.mvp.views.IContactCardView;

public final class ContactCardProgressAction implements Action {
    public final int type;
    public final ContactCardFragmentPresenter presenter;

    public ContactCardProgressAction(ContactCardFragmentPresenter contactCardFragmentPresenter, int i) {
        this.type = i;
        this.presenter = contactCardFragmentPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 0:
                IContactCardView iContactCardView = (IContactCardView) this.presenter.getViewState();
                // When the view state is null, hiding progress is skipped and run returns normally
                // instead of throwing.
                if (iContactCardView != null) {
                    iContactCardView.hideProgress();
                    return;
                }
                return;
            case 1:
                IContactCardView iContactCardView2 = (IContactCardView) this.presenter.getViewState();
                if (iContactCardView2 != null) {
                    iContactCardView2.hideProgress();
                    return;
                }
                return;
            default:
                ((IContactCardView) this.presenter.getViewState()).notifyAvatarUploaded();
                return;
        }
    }
}
