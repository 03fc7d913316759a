/*
 * An Action1 that passes a Throwable to the captured CropPhotoActivityPresenter's handleError. All
 * three switch branches run the same call, so variant does not change behaviour.
 */
package net.evvotec.sip.ui.mvp.presenters;

import rx.functions.Action1;

public final class CropPhotoErrorAction implements Action1 {
    public final int variant;
    public final CropPhotoActivityPresenter presenter;

    public CropPhotoErrorAction(CropPhotoActivityPresenter cropPhotoActivityPresenter, int i) {
        this.variant = i;
        this.presenter = cropPhotoActivityPresenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        switch (this.variant) {
            case 0:
                // The item must be a Throwable; any other type fails the cast before handleError
                // runs.
                this.presenter.handleError((Throwable) obj);
                return;
            case 1:
                this.presenter.handleError((Throwable) obj);
                return;
            default:
                this.presenter.handleError((Throwable) obj);
                return;
        }
    }
}
