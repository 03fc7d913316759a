/*
 * Forwards an activity result to one of two static MediaOptionsFragment handlers, chosen by the
 * variant passed at construction: 0 goes to onOverlayPermissionResult$lambda$155, and any other
 * value goes to onMediaActivityResult.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class MediaOptionsResultCallback implements ActivityResultCallback {
    // Selects which MediaOptionsFragment handler receives the result.
    public final int variant;
    public final MediaOptionsFragment fragment;

    public MediaOptionsResultCallback(MediaOptionsFragment mediaOptionsFragment, int i) {
        this.variant = i;
        this.fragment = mediaOptionsFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The raw ActivityResultCallback type delivers the result as Object, so it is cast to
        // ActivityResult, and a result of any other type would throw ClassCastException.
        switch (this.variant) {
            case 0:
                MediaOptionsFragment.onOverlayPermissionResult$lambda$155(this.fragment, (ActivityResult) obj);
                return;
            default:
                MediaOptionsFragment.onMediaActivityResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
