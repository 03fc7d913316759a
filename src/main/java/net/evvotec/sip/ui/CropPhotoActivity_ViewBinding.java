/*
 * Fills the crop photo activity's view fields with views looked up by id under the given root: a
 * crop view plus the cancel, rotate and save buttons, each lookup passing the field's name for its
 * messages.
 */
package net.evvotec.sip.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avito.android.krop.KropView;

import net.serverdata.ringscape.R;

public final class CropPhotoActivity_ViewBinding implements Unbinder {
    public CropPhotoActivity_ViewBinding(CropPhotoActivity cropPhotoActivity, View view) {
        cropPhotoActivity.mCropView = Utils.c(view, R.id.crop_view, "field 'mCropView'", KropView.class);
        cropPhotoActivity.mButtonCancel = Utils.findRequiredView(view, R.id.button_cancel, "field 'mButtonCancel'");
        cropPhotoActivity.mButtonRotate = Utils.findRequiredView(view, R.id.button_rotate, "field 'mButtonRotate'");
        cropPhotoActivity.mButtonSave = Utils.findRequiredView(view, R.id.button_save, "field 'mButtonSave'");
    }

    @Override
    public void unbind() {
        // The binding keeps no references, so there is nothing to release.
    }
}
