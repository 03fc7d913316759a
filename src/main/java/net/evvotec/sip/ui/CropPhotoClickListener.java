/*
 * Click handler for the crop-photo screen whose kind picks the action: 0 closes through the
 * presenter, 1 rotates the image, and any other kind asks for the cropped bitmap, both of the
 * latter through the presenter's view.
 */
package net.evvotec.sip.ui;

import android.view.View;

import kotlin.reflect.KProperty;

import net.evvotec.sip.ui.mvp.views.ICropPhotoActivityView;

public final class CropPhotoClickListener implements View.OnClickListener {
    // selects which button this listener is attached to
    public final int kind;
    public final CropPhotoActivity activity;

    public CropPhotoClickListener(CropPhotoActivity cropPhotoActivity, int i) {
        this.kind = i;
        this.activity = cropPhotoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KProperty[] properties;
        switch (this.kind) {
            case 0:
                properties = CropPhotoActivity.delegatedProperties;
                this.activity.getPresenter().onCloseClicked();
                return;
            case 1:
                properties = CropPhotoActivity.delegatedProperties;
                // The presenter's view may be null, in which case rotate and crop clicks do
                // nothing; closing goes straight to the presenter and has no such check here.
                ICropPhotoActivityView rotationView = (ICropPhotoActivityView) this.activity.getPresenter().view;
                if (rotationView != null) {
                    rotationView.rotateImage();
                    return;
                }
                return;
            default:
                properties = CropPhotoActivity.delegatedProperties;
                ICropPhotoActivityView cropView = (ICropPhotoActivityView) this.activity.getPresenter().view;
                if (cropView != null) {
                    cropView.requestCroppedBitmap();
                    return;
                }
                return;
        }
    }
}
