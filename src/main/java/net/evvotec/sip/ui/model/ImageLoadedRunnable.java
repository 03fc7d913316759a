/*
 * Applies a finished avatar load on the thread that runs it, for either call model, chosen by
 * kind. Kind 0 stores the bitmap for one call of a UiMergedCall and advances that model's shared
 * completion counter. Any other kind sets the avatar of a UiSingleCall, whose listener posts it to
 * the main thread. Both log the loaded URI and then notify the model's loading listener.
 */
package net.evvotec.sip.ui.model;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;

public final class ImageLoadedRunnable implements Runnable {
    public final Bitmap bitmap;
    public final RequestListener listener;
    public final int kind;
    public final Object uri;

    public ImageLoadedRunnable(RequestListener requestListener, Object obj, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.listener = requestListener;
        this.uri = obj;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                UiMergedCall.MergedCallImageLoadingListener mergedCallImageLoadingListener = (UiMergedCall.MergedCallImageLoadingListener) this.listener;
                UiMergedCall uiMergedCall = mergedCallImageLoadingListener.outer;
                uiMergedCall.logger.info("Load image complete. Image uri: " + this.uri, null);
                long callId = mergedCallImageLoadingListener.callState.callId;
                uiMergedCall.callMap.put(callId, this.bitmap);
                // Counts this call as complete. The listener fires only when the count equals the
                // number of calls, the same check ContactLoadConsumer makes for calls without a
                // new avatar.
                int loaded = uiMergedCall.generation + 1;
                uiMergedCall.generation = loaded;
                if (loaded == uiMergedCall.calls.size()) {
                    UiCall.ICallDataLoadingListener loadingListener = uiMergedCall.loadingListener;
                    if (loadingListener != null) {
                        loadingListener.onDataLoaded(uiMergedCall);
                    }
                }
                break;
            default:
                UiSingleCall.ImageLoadingListener imageLoadingListener = (UiSingleCall.ImageLoadingListener) this.listener;
                UiSingleCall uiSingleCall = imageLoadingListener.outer;
                uiSingleCall.logger.info("Load image complete. Image uri: " + this.uri, null);
                // cancelLoading disposes the contact lookup and clears avatarBitmap, so the new
                // bitmap must be assigned after it, or it would be wiped.
                uiSingleCall.cancelLoading();
                uiSingleCall.avatarBitmap = this.bitmap;
                UiCall.ICallDataLoadingListener singleLoadingListener = uiSingleCall.loadingListener;
                if (singleLoadingListener != null) {
                    singleLoadingListener.onDataLoaded(uiSingleCall);
                }
                break;
        }
    }
}
