/*
 * Runs one of two jobs as an RxJava Action, chosen by mode. Mode 0 checks a search string held in
 * target, and any other mode clears the image caches reached through a FilePreviewInteractor and
 * then Glide's disk cache. Failures are reported by throwing IllegalArgumentException.
 */
package net.evvotec.sip.domain.interactors.messaging;

import android.os.Looper;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.utils.cache.ImageLoaderDiskCache;
import net.evvotec.sipdata.utils.TextUtil;

public final class CacheClearAction implements Action {
    public final int mode;
    public final Object target;

    public CacheClearAction(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.mode) {
            case 0:
                // Passes only when the string is not empty and has at least three characters; for
                // example "ab" or "" falls through to the throw.
                if (!TextUtil.isEmpty((String) this.target) && ((String) this.target).length() >= 3) {
                    return;
                }
                throw new IllegalArgumentException("Search string is too short");
            default:
                FilePreviewInteractor filePreviewInteractor = (FilePreviewInteractor) this.target;
                ImageLoaderDiskCache imageLoaderDiskCache = filePreviewInteractor.getImageLoaderDiskCache();
                // Both caches are cleared before the thread check, so on the main thread they are
                // still emptied and only Glide's disk cache is skipped by the throw.
                ImageLoaderDiskCache.clearCache(imageLoaderDiskCache.imageCache);
                ImageLoaderDiskCache.clearCache(imageLoaderDiskCache.previewCache);
                Glide glide = filePreviewInteractor.getGlide();
                // The disk cache may only be cleared off the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
                return;
        }
    }
}
