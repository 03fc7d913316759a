/*
 * Turns contact keys (local contact id, server contact id, phone number, or phone number plus
 * conference code) into CachedContact entries kept in one shared in-memory map, filling them on a
 * background executor and passing the result to listeners. Display requests also record, per view,
 * the key that view last asked for, so a finished load is shown only if the view still wants that
 * key. Requests that are not by local id first run an id-lookup task: it tries the server contact
 * tables, then the device contacts provider, and may chain into a load by local id. Both maps are
 * locked on themselves, and init must run before photo display or the empty-uri calls, which read
 * the static fields it sets.
 */
package net.evvotec.sip.db;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import net.evvotec.sipdata.R;
import net.evvotec.sipdata.db.manager.QueryManagerContacts;
import net.evvotec.sipdata.db.manager.QueryManagerServerContacts;
import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;
import net.evvotec.sipdata.utils.PermissionManager;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.async.CancellableExecutor;
import net.evvotec.sipdata.utils.db.DbUtils;
import net.evvotec.sipdata.utils.db.ListQueryParams;
import net.evvotec.sipdata.utils.db.OnContactLoadListener;
import net.evvotec.sipdata.utils.db.QueryParams;
import net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

/**
 * Singleton reached through getInstance; every caller shares the same caches and executor.
 */
public class WearContactsLoader implements IWearContactsLoader {

    /**
     * Shown for conference-bridge resources instead of loading a contact photo.
     */
    private static final int DEFAULT_AVATAR_CONFERENCE = R.drawable.ic_conference;

    /**
     * The image loader, display options and empty-uri holder are static and are replaced by each
     * init call.
     */
    private static WearContactsLoader mInstance;
    private static ImageLoader mImageLoader;
    private static DisplayImageOptions mDisplayImageOptions;
    private static IEmptyUriHolder mEmptyUriHolder;

    /**
     * Several keys can map to the same CachedContact object; after an id lookup, for example, a
     * phone key and its ID key share one entry. Entries are created on first lookup and removed
     * only by clearContactsCache.
     */
    private final HashMap<CacheKey, CachedContact> mContactsCache = new HashMap<>();
    /**
     * Display loads are submitted with the view reference's hash through execute; loads without a
     * view go through executeWithoutHashCheck with hash 0.
     */
    private final CancellableExecutor mExecutor = new CancellableExecutor();
    /**
     * Holds the key each view asked for most recently; a newer request for the same view
     * overwrites it, so results for an older key are not shown.
     */
    private final HashMap<ViewReference, CacheKey> mViewsCache = new HashMap<>();

    private WearContactsLoader() {
    }

    /**
     * Creates the instance on first call and returns it through the interface.
     */
    public static IWearContactsLoader getInstance() {
        if (mInstance == null) {
            synchronized (WearContactsLoader.class) {
                mInstance = new WearContactsLoader();
            }
        }
        return mInstance;
    }

    @Override
    public void init(ImageLoader imageLoader,
            DisplayImageOptions displayImageOptions, IEmptyUriHolder emptyUriHolder) {
        mImageLoader = imageLoader;
        mDisplayImageOptions = displayImageOptions;
        mEmptyUriHolder = emptyUriHolder;
    }

    @Override
    public void clearContactsCache(long contactId) {
        synchronized (mContactsCache) {
            mContactsCache.remove(new CacheKey(contactId));
        }
    }

    @Override
    public void clearContactsCache(String serverContactId) {
        synchronized (mContactsCache) {
            mContactsCache.remove(new CacheKey(CacheKey.KeyType.SERVER_ID, serverContactId));
        }
    }

    @Override
    public void displayPhotoAsync(ImageView imageView, long userId, final String serverId,
            String resourceType) {
        if (serverId != null) {

            imageView.setTag(null);

            // Conference bridges never query contacts; they get the fixed drawable at once.
            if (TextUtil.equals(resourceType, "privateContact.conferenceBridge")) {
                displayImageResource(imageView, DEFAULT_AVATAR_CONFERENCE);
            } else {
                displayContactAsync(imageView, CacheKey.KeyType.SERVER_ID, serverId,
                        new PhotoDisplayListener(mImageLoader, mDisplayImageOptions));
            }
        } else {

            displayContactAsync(imageView, CacheKey.KeyType.ID, userId,
                    new PhotoDisplayListener(mImageLoader, mDisplayImageOptions));
        }
    }

    @Override
    public void displayContactAsync(View view, CacheKey.KeyType type, Object key,
            BaseWearViewDisplayListener displayListener) {
        CacheKey cacheKey = getFormattedKey(type, key);

        if (displayListener.onPreExecute(view, cacheKey)) {
            return;
        }

        // Creates an empty placeholder entry if none exists, so isLoaded is false for unseen keys.
        final CachedContact contactCache = getContactCache(cacheKey);
        final ViewReference viewReference = new ViewReference(view);
        // The key is registered before any load starts, so displayViewIfNeeded can compare a
        // finished result with what the view now wants.
        synchronized (mViewsCache) {
            mViewsCache.put(viewReference, cacheKey);
        }
        if (!contactCache.isLoaded) {
            displayViewAsync(viewReference, cacheKey, displayListener);
        } else {
            // Already-loaded data still passes through displayViewIfNeeded, which checks the key
            // and the calling thread.
            displayViewIfNeeded(viewReference, contactCache, displayListener);
        }
    }

    @Override
    public void loadContactAsync(Context context, long contactId, String serverId,
            OnContactLoadListener displayListener) {
        if (serverId != null) {
            loadContactAsync(context, CacheKey.KeyType.SERVER_ID, serverId, displayListener);
        } else {
            loadContactAsync(context, CacheKey.KeyType.ID, contactId, displayListener);
        }
    }

    @Override
    public void loadContactAsync(Context context, CacheKey.KeyType type, Object key,
            final OnContactLoadListener displayListener) {
        CacheKey cacheKey = getFormattedKey(type, key);
        if (displayListener.onPreExecute(key, getContactCache(cacheKey))) {
            return;
        }

        // Only these key types start work; any other type returns without calling the listener.
        switch (cacheKey.type) {
            case ID:
                getContactInfoAsync(context, cacheKey, new OnLoadFinishedListener() {

                    @Override
                    public void onLoadFinished(CachedContact contactCache) {
                        displayListener.onContactLoaded(contactCache);
                    }
                });
                break;
            case SERVER_ID:
            case PHONE_WITH_CODE:
            case PHONE:
                // The context is held weakly across the id lookup; if it is collected before the
                // follow-up load, the listener is not called.
                final WeakReference<Context> contextWeakReference = new WeakReference<>(context);
                getContactIdAsync(context, cacheKey, new OnLoadFinishedListener() {

                    @Override
                    public void onLoadFinished(final CachedContact contactCache) {
                        // A resolved local id on an unloaded entry chains into a load by ID.
                        // Example: phone key resolves to id 42, so the listener later gets the ID
                        // 42 entry after its details are read.
                        if (!contactCache.isLoaded && contactCache.id > 0) {
                            Context context = contextWeakReference.get();
                            if (context != null) {
                                loadContactAsync(context, CacheKey.KeyType.ID, contactCache.id,
                                        displayListener);
                            }
                        } else {
                            displayListener.onContactLoaded(contactCache);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean isEmptyUri(String uri) {
        return mEmptyUriHolder.isEmptyUri(uri);
    }

    @Override
    public void notifyEmptyUri(String uri) {
        mEmptyUriHolder.notifyEmptyUri(uri);
    }

    /**
     * Hash-less variant used by loadContactAsync; the task's hash is 0.
     */
    private void getContactInfoAsync(Context context, CacheKey key,
            OnLoadFinishedListener listener) {
        mExecutor.executeWithoutHashCheck(new ContactsLoaderTask(context, key, listener));
    }

    /**
     * Variant used for views; the view reference's hash becomes the task's hashCode and equality.
     */
    private void getContactInfoAsync(int hashCode, Context context, CacheKey key,
            OnLoadFinishedListener listener) {
        mExecutor.execute(new ContactsLoaderTask(hashCode, context, key, listener));
    }

    private void getContactIdAsync(Context context, CacheKey key, OnLoadFinishedListener listener) {
        mExecutor.executeWithoutHashCheck(new ContactsIdLoaderTask(context, key, listener));
    }

    private void getContactIdAsync(int hashCode, Context context, CacheKey key,
            OnLoadFinishedListener listener) {
        mExecutor.execute(new ContactsIdLoaderTask(hashCode, context, key, listener));
    }

    /**
     * Only ImageViews are handled. Cancelling the image loader's pending task keeps a late photo
     * load from replacing the resource drawable.
     */
    private void displayImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            if (mImageLoader != null) {
                mImageLoader.cancelDisplayTask((ImageView) view);
            }
            ((ImageView) view).setImageResource(resId);
        }
    }

    /**
     * Normalises the key so one contact gets one cache key: PHONE strips separators, and
     * PHONE_WITH_CODE is split or cleaned. ID, SERVER_ID and null keys pass through unchanged.
     */
    private static CacheKey getFormattedKey(CacheKey.KeyType type, Object key) {
        Object cacheKey = key;
        if (key != null) {
            switch (type) {
                case PHONE:
                    cacheKey = PhoneUtils.getNumberWithoutSeparators((String) key);
                    break;
                case PHONE_WITH_CODE:
                    if (key instanceof String[]) {
                        String[] phone = (String[]) key;
                        // The caller's array is changed in place and reused as the key value.
                        phone[0] = PhoneUtils.getNumberWithoutSeparators(phone[0]);
                        phone[1] = PhoneUtils.getConferenceCodeFromDtmfCode(phone[1]);
                        cacheKey = phone;
                    } else if (key instanceof String) {
                        // A single address string is split into number and conference code here.
                        String dtmfCode =
                                PhoneUtils.getConferenceCodeFromAddressWithDtmf((String) key);
                        String number = PhoneUtils.getNumberFromAddressWithDtmf((String) key);
                        if (!TextUtil.isEmpty(dtmfCode)) {
                            cacheKey = new String[] {
                                    PhoneUtils.getNumberWithoutSeparators(number), dtmfCode
                            };
                            type = CacheKey.KeyType.PHONE_WITH_CODE;
                        } else {
                            // With no code, the key falls back to a plain PHONE key holding the
                            // extracted number without stripping separators. Example: a
                            // PHONE_WITH_CODE string whose code comes back empty yields a PHONE
                            // key.
                            cacheKey = number;
                            type = CacheKey.KeyType.PHONE;
                        }
                    }
                    break;
            }
        }
        return new CacheKey(type, cacheKey);
    }

    /**
     * Checks the cache again because this is also reached recursively after an id lookup. A
     * collected view gives a null context; the task then skips loading but still reports the cache
     * entry.
     */
    private void displayViewAsync(final ViewReference reference, CacheKey key,
            final BaseWearViewDisplayListener displayListener) {

        CachedContact contactCache = getContactCache(key);
        if (contactCache.isLoaded) {
            displayViewIfNeeded(reference, contactCache, displayListener);
        } else {
            final View view = reference.get();

            Context context;
            if (view == null) {
                context = null;
            } else {
                context = view.getContext();
            }

            OnLoadFinishedListener tempListener;
            switch (key.type) {
                case ID:

                    tempListener = new OnLoadFinishedListener() {

                        @Override
                        public void onLoadFinished(CachedContact contactCache) {
                            displayViewIfNeeded(reference, contactCache, displayListener);
                        }
                    };
                    getContactInfoAsync(reference.hashCode(), context, key, tempListener);
                    break;
                case PHONE_WITH_CODE:
                case PHONE:
                case SERVER_ID:

                    tempListener = new OnLoadFinishedListener() {

                        @Override
                        public void onLoadFinished(CachedContact contactCache) {
                            // The result is shown as it is when already loaded, or when the lookup
                            // found neither a local id nor a server id. Otherwise the load goes on
                            // by local id with the same view reference, so the view's task hash
                            // stays the same.
                            if (contactCache.isLoaded || (contactCache.id <= 0
                                    && contactCache.serverId == null)) {
                                displayViewIfNeeded(reference, contactCache, displayListener);
                            } else {
                                CacheKey key =
                                        new CacheKey(CacheKey.KeyType.ID, contactCache.id);
                                displayViewAsync(reference, key, displayListener);
                            }
                        }
                    };
                    getContactIdAsync(reference.hashCode(), context, key, tempListener);
                    break;
            }
        }
    }

    /**
     * Runs under the view-map lock so the key check and the read of the latest key are consistent.
     * The listener runs on the main thread, directly if already there and posted otherwise.
     */
    private void displayViewIfNeeded(ViewReference reference, final CachedContact contactCache,
            final BaseWearViewDisplayListener displayListener) {

        synchronized (mViewsCache) {
            final View view = reference.get();
            if (view != null) {
                final CacheKey viewKey = mViewsCache.get(reference);
                // Skips results for a key this view no longer wants, for example after the view
                // was recycled for another contact.
                if (contactCache.keyEquals(viewKey)) {
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        displayListener.onViewDisplay(view, contactCache);
                    } else {
                        // The posted runnable holds the view strongly until it runs.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                displayListener.onViewDisplay(view, contactCache);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Get-or-create under the cache lock; never returns null, and every lookup leaves at least a
     * placeholder entry in the map.
     */
    private CachedContact getContactCache(CacheKey key) {
        synchronized (mContactsCache) {
            if (!mContactsCache.containsKey(key)) {
                mContactsCache.put(key, new CachedContact(key));
            }
            return mContactsCache.get(key);
        }
    }

    interface OnLoadFinishedListener {

        void onLoadFinished(CachedContact contactCache);
    }

    /**
     * The view's hash is captured at construction, so the reference keeps the same hash and stays
     * findable in the view map after the view is collected. Equality compares only that hash.
     */
    private static class ViewReference extends WeakReference<View> {

        private final int hashCode;

        ViewReference(View referent) {
            super(referent);
            hashCode = referent.hashCode();
        }

        @Override
        public int hashCode() {
            return hashCode;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof WearContactsLoader.ViewReference && this.hashCode() == o.hashCode();
        }
    }

    /**
     * Fills a cache entry from the device contacts provider by local id, then reports the entry.
     * With a collected context or a non-ID key, nothing is loaded, but the listener still gets the
     * current entry.
     */
    private class ContactsLoaderTask implements Runnable {

        private final int hash;
        private final WeakReference<Context> contextReference;
        private final CacheKey key;
        private final OnLoadFinishedListener listener;

        ContactsLoaderTask(Context context, CacheKey key, OnLoadFinishedListener listener) {
            this(0, context, key, listener);
        }

        ContactsLoaderTask(int hash, Context context, CacheKey key,
                OnLoadFinishedListener listener) {
            this.hash = hash;
            this.contextReference = new WeakReference<>(context);
            this.key = key;
            this.listener = listener;
        }

        @Override
        public void run() {
            Context context = contextReference.get();
            if (context != null) {
                switch (key.type) {
                    case ID:
                        // ID keys are expected to hold a Long value here.
                        Long contactId = (Long) key.key;
                        loadById(context, contactId);
                        break;
                }
            }

            // The entry is fetched again from the map, so the listener sees whatever object is now
            // stored under this key.
            if (listener != null) {
                listener.onLoadFinished(getContactCache(key));
            }
        }

        /**
         * Without contacts permission it returns early, leaving isLoaded and isPhonesLoaded
         * unchanged.
         */
        private void loadById(Context context, long contactId) {
            String[] contactMainInfo;

            if (!PermissionManager.checkHasPermission(context, Manifest.permission.READ_CONTACTS)) {
                return;
            }

            CachedContact contactCache = getContactCache(key);
            // Main info is read again while name or photo is empty; isLoaded is then set even if
            // the query found no row.
            if (TextUtil.isEmpty(contactCache.name) || TextUtil.isEmpty(contactCache.photo)) {
                contactMainInfo = getContactMainInfo(context, contactId);

                contactCache.name = contactMainInfo[1];
                // A separate photo query runs only when the first column was not taken, which
                // getContactMainInfo does only for one account type.
                if (TextUtil.isEmpty(contactMainInfo[0])) {
                    contactCache.photo = getContactPhoto(context, contactId);
                }

                contactCache.isLoaded = true;
            }

            // Phones, extensions and the primary phone are read once per entry and guarded by
            // isPhonesLoaded.
            if (!contactCache.isPhonesLoaded) {
                contactCache.phones = getContactPhones(context, contactId);
                contactCache.extensions = getContactExtensions(context, contactId);

                final long phoneId = getContactPrimaryPhoneId(context, contactId);
                // A negative id means no primary-phone row was found, and mPrimaryPhone is left as
                // it was.
                if (phoneId >= 0) {
                    contactCache.mPrimaryPhone = contactCache.getPhoneById(phoneId);
                }

                contactCache.isPhonesLoaded = true;
            }
        }

        /**
         * Returns a two-element array: index 0 is column 0, taken only when column 2 matches the
         * fixed account type; index 1 is column 1. Both stay null when there is no row or the
         * query fails.
         */
        private String[] getContactMainInfo(Context context, long contactId) {
            String[] mainInfo = new String[2];
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerContacts.createQueryContactMainInfo(contactId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    if (TextUtil.equals(cursor.getString(2), "net.serverdata.ringscape")) {
                        mainInfo[0] = cursor.getString(0);
                    }
                    mainInfo[1] = cursor.getString(1);
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return mainInfo;
        }

        /**
         * Returns an empty string when there is no row or the query fails.
         */
        private String getContactPhoto(Context context, long contactId) {
            String photo = "";
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerContacts.createQueryContactPhotoUri(contactId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    photo = cursor.getString(0);
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return photo;
        }

        /**
         * Extensions are built with type -1, unlike phones, which take their type from column 2.
         */
        private Set<CachedContact.Phone> getContactExtensions(Context context, long contactId) {
            Set<CachedContact.Phone> extensions = new HashSet<>();
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerContacts.createQueryContactExtension(contactId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        CachedContact.Phone entry = new CachedContact.Phone(context, cursor.getLong(
                                0), cursor.getString(1), -1);

                        extensions.add(entry);
                    } while (cursor.moveToNext());
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return extensions;
        }

        private Set<CachedContact.Phone> getContactPhones(Context context, long contactId) {
            Set<CachedContact.Phone> phones = new HashSet<>();
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerContacts.createQueryContactPhone(contactId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        CachedContact.Phone entry =
                                new CachedContact.Phone(context, cursor.getLong(0),
                                        cursor.getString(1), cursor.getInt(2));

                        phones.add(entry);
                    } while (cursor.moveToNext());
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return phones;
        }

        /**
         * Reads the value of the data2 column of the first row; -1 means not found or failed.
         */
        private long getContactPrimaryPhoneId(Context context, long contactId) {
            long phoneId = -1;
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerContacts.createQueryContactPrimaryPhone(contactId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    phoneId = cursor.getLong(
                            cursor.getColumnIndex("data2"));
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return phoneId;
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ContactsLoaderTask && o.hashCode() == this.hashCode();
        }
    }

    /**
     * Resolves a server id, phone or phone-with-code key into a cache entry, first from the server
     * contact tables and then from device contacts. It links the entry to the matching ID key so
     * later loads can reuse it.
     */
    private class ContactsIdLoaderTask implements Runnable {

        private final int hash;
        private final WeakReference<Context> contextReference;
        private final CacheKey key;
        private final OnLoadFinishedListener listener;

        private long contactId;

        ContactsIdLoaderTask(Context context, CacheKey key, OnLoadFinishedListener listener) {
            this(0, context, key, listener);
        }

        ContactsIdLoaderTask(int hash, Context context, CacheKey key,
                OnLoadFinishedListener listener) {
            this.hash = hash;
            this.contextReference = new WeakReference<>(context);
            this.key = key;
            this.listener = listener;
        }

        @Override
        public void run() {
            Context context = contextReference.get();
            if (context != null) {
                // When a server contact is found, the device lookup is skipped, even without
                // contacts permission.
                if (!queryServerContact(context)
                        && PermissionManager.checkHasPermission(context,
                                Manifest.permission.READ_CONTACTS)) {

                    // Stays -1 when no device contact matches.
                    contactId = getContactId(context, key);
                    synchronized (mContactsCache) {

                        CacheKey idKey = new CacheKey(CacheKey.KeyType.ID, contactId);

                        // With no entry yet under the ID key, the requested entry takes the id and
                        // is also stored under it; an unresolved lookup registers under ID -1.
                        // With an entry already there and a found id, the requested key is pointed
                        // at that existing entry, whose key is rewritten. Example: phone resolves
                        // to 42 while ID 42 is already loaded, so the phone key reuses it and no
                        // reload follows.
                        CachedContact newCache = getContactCache(key);
                        CachedContact oldCache = mContactsCache.get(idKey);
                        if (oldCache == null) {
                            newCache.id = contactId;
                            mContactsCache.put(idKey, newCache);
                        } else if (contactId >= 0) {
                            oldCache.key = key;
                            mContactsCache.put(key, oldCache);
                        }
                    }
                }
            }
            // Always called, even with a collected context or without permission, with the entry
            // now stored under the requested key.
            if (listener != null) {
                listener.onLoadFinished(getContactCache(key));
            }
        }

        /**
         * Returns true when a server contact was found. That contact is stored under its local id
         * if positive, its server id and the requested key, all sharing one object.
         */
        private boolean queryServerContact(Context context) {
            CachedContact cachedContact;
            cachedContact = getServerContactFromDb(context, key);
            if (cachedContact != null) {
                synchronized (mContactsCache) {
                    if (cachedContact.id > 0) {
                        mContactsCache.put(new CacheKey(cachedContact.id), cachedContact);
                    }
                    if (cachedContact.serverId != null) {
                        mContactsCache.put(
                                new CacheKey(CacheKey.KeyType.SERVER_ID, cachedContact.serverId),
                                cachedContact);
                    }
                    mContactsCache.put(key, cachedContact);
                    return true;
                }
            }
            return false;
        }

        /**
         * Only SERVER_ID and PHONE keys reach the server tables; PHONE takes the server id from
         * the first matching row, and other types return null. A missing info row or a failed info
         * query also returns null. A failed data query still returns the contact with name and
         * photo.
         */
        private CachedContact getServerContactFromDb(Context context, CacheKey key) {
            String serverId = null;
            switch (key.type) {
                case SERVER_ID:
                    serverId = (String) key.key;
                    break;
                case PHONE:
                    try (Cursor cursor = DbUtils.query(context,
                            QueryManagerServerContacts.createQueryServerContactId(
                                    (String) key.key))) {
                        if (cursor != null && cursor.moveToFirst()) {
                            serverId = cursor.getString(0);
                        }
                    } catch (ExceptionWithErrorCode exception) {
                        exception.printStackTrace();
                    }
                    break;
            }
            if (serverId == null) {
                return null;
            }
            final CachedContact contact = new CachedContact(CacheKey.KeyType.SERVER_ID, serverId);
            // Server contacts start with id -1, so queryServerContact does not store them under an
            // ID key.
            contact.id = -1;

            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerServerContacts.createQueryServerContactInfoById(serverId))) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return null;
                }
                contact.name = cursor.getString(cursor.getColumnIndex("contact_name"));
                String avatarId = cursor.getString(cursor.getColumnIndex("server_contact_avatar_id"));
                // A null avatar id leaves the photo null instead of building a URL.
                contact.photo = avatarId == null ? null
                        : "https://api.service.example//contact-center/v2.3/avatars/" + avatarId;
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
                return null;
            }
            try (Cursor cursor = DbUtils.query(context,
                    QueryManagerServerContacts.createQueryServerContactsDataById(serverId))) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int mimeColumnIndex = cursor.getColumnIndex("data_mime_type");
                    final int dataColumnIndex = cursor.getColumnIndex("data1");
                    final int dataTypeColumnIndex = cursor.getColumnIndex("data2");
                    final int dataIdColumnIndex = cursor.getColumnIndex("contact_data_id");
                    final int isPrimaryColumnIndex = cursor.getColumnIndex("is_primary");
                    // Each data row is added through addData; missing columns fall back to the
                    // safe getters' defaults, and is_primary counts as true only when greater than
                    // 0.
                    do {
                        contact.addData(context, DbUtils.safeGetString(cursor, mimeColumnIndex),
                                DbUtils.safeGetString(cursor, dataColumnIndex),
                                DbUtils.safeGetString(cursor, dataTypeColumnIndex),
                                DbUtils.safeGetLong(cursor, dataIdColumnIndex, 0),
                                DbUtils.safeGetInt(cursor, isPrimaryColumnIndex, 0) > 0);
                    } while (cursor.moveToNext());
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            contact.isLoaded = true;

            return contact;
        }

        /**
         * Builds a lookup query for each key type and returns column 0 of the first row, or -1
         * when the type has no query, there is no row, or the query fails.
         */
        private long getContactId(Context context, CacheKey key) {
            final long errorId = -1;
            QueryParams params;
            switch (key.type) {
                case SERVER_ID:
                    params = QueryManagerContacts.createQueryContactIdByServerId(
                            (String) key.key);
                    break;
                case PHONE:
                    String phone = (String) key.key;
                    // The normalised number from the provider is preferred, and the raw phone is
                    // used when none is found.
                    String number = queryNormalisedNumber(context, phone);
                    params = QueryManagerContacts.createQueryIdByPhone(
                            number != null ? number : phone);
                    break;
                case PHONE_WITH_CODE:
                    String[] phoneWithCode = (String[]) key.key;
                    // Number and code are joined directly. Example: ["5551234", "77"] gives
                    // "555123477"; a null code gives "5551234".
                    String fullNumber = phoneWithCode[0] + (phoneWithCode[1] == null ? ""
                            : phoneWithCode[1]);
                    String normalizedNumber = queryNormalisedNumber(context, fullNumber);
                    params = QueryManagerContacts.createQueryIdByPhone(
                            normalizedNumber != null ? normalizedNumber : fullNumber);
                    break;
                default:
                    return errorId;
            }

            try (Cursor cursor = DbUtils.query(context, params)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }

            return errorId;
        }

        /**
         * Returns null for empty input. Otherwise it prefers the normalised column of the first
         * row, falls back to the raw column, and returns null if a column is missing or the query
         * fails.
         */
        private String queryNormalisedNumber(Context context, String raw) {
            if (TextUtil.isEmpty(raw)) {
                return null;
            }

            final ListQueryParams queryParams =
                    QueryManagerContacts.createQueryNormalisedPhoneNumber(raw);

            try (Cursor cursor = DbUtils.query(context, queryParams)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int indexNormalized = cursor.getColumnIndex(queryParams.mColumnData);
                    final int indexRaw = cursor.getColumnIndex(queryParams.mColumnData2);

                    String normalizedNumber =
                            indexNormalized < 0 ? null : cursor.getString(indexNormalized);
                    String rawNumber = indexRaw < 0 ? null : cursor.getString(indexRaw);

                    return normalizedNumber != null ? normalizedNumber : rawNumber;
                }
            } catch (ExceptionWithErrorCode exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public int hashCode() {
            return this.hash;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ContactsIdLoaderTask && o.hashCode() == this.hashCode();
        }
    }
}
