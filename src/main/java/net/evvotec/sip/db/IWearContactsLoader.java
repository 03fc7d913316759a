/*
 * Declares a loader that fetches contacts asynchronously, either by a typed CacheKey key or by
 * contact id plus SIP URI. It also clears cached contacts by either identifier and binds photos or
 * contact data to views. init supplies the image loader, display options and empty-URI holder that
 * an implementation works with.
 */
package net.evvotec.sip.db;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.utils.db.OnContactLoadListener;

public interface IWearContactsLoader {
    public void loadContactAsync(Context context, CacheKey.KeyType keyType, Object key, final OnContactLoadListener listener);

    public void loadContactAsync(Context context, long contactId, String sipUri, final OnContactLoadListener listener);

    public void clearContactsCache(long id);

    public void clearContactsCache(String sipUri);

    public void init(ImageLoader imageLoader, DisplayImageOptions displayImageOptions, IEmptyUriHolder emptyUriHolder);

    public void displayPhotoAsync(final ImageView imageView, final long id, final String displayName, final String sipUri);
    /**
     * The listener is a BaseWearViewDisplayListener, whose default-data and display hooks receive
     * the view.
     */
    public void displayContactAsync(final View view, final CacheKey.KeyType keyType, final Object key, final BaseWearViewDisplayListener listener);
    public boolean isEmptyUri(String uri);
    public void notifyEmptyUri(String uri);
}
