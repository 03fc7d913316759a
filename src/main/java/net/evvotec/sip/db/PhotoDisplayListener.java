/*
 * Shows a contact avatar in an ImageView through Universal Image Loader. It shows a placeholder
 * avatar while data loads, a conference icon for conference bridges, and otherwise the contact's
 * photo URI with the given options. When the ImageLoader is null, every call does nothing.
 */
package net.evvotec.sip.db;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.evvotec.sipdata.R;
import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;

public class PhotoDisplayListener extends BaseWearViewDisplayListener {
    private final ImageLoader mImageLoader;
    private final DisplayImageOptions mDisplayImageOptions;

    public PhotoDisplayListener(ImageLoader imageLoader, DisplayImageOptions displayImageOptions) {
        mImageLoader = imageLoader;
        mDisplayImageOptions = displayImageOptions;
    }

    @Override
    public void onLoadDefaultData(View v, CacheKey key) {
        if (mImageLoader != null && v instanceof ImageView) {
            ImageView img = (ImageView) v;
            // Cancelling first stops an earlier async load for this view from later overwriting
            // the placeholder.
            mImageLoader.cancelDisplayTask(img);
            img.setImageResource(R.drawable.ic_avatar);
        }
    }

    @Override
    public void onViewDisplay(View v, CachedContact cache) {
        if (mImageLoader != null) {
            if (cache.isConferenceBridge()) {
                if (v instanceof ImageView) {
                    ImageView img = (ImageView) v;
                    // Cancelling here likewise keeps a pending photo load from replacing the
                    // static conference icon.
                    mImageLoader.cancelDisplayTask(img);
                    img.setImageResource(R.drawable.ic_conference);
                }
            } else {
                // Loads cache.photo asynchronously into the view with the shared display options.
                mImageLoader.displayImage(cache.photo, (ImageView) v, mDisplayImageOptions);
            }
        }
    }
}
