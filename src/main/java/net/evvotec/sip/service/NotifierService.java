/*
 * Handles contact view intents by resolving the opened raw contact to its source id and passing
 * that id to a contact interactor. onCreate builds a notifier component from the current user
 * component and injects the interactor. When no user component exists, the injector stays null and
 * view intents are ignored. The query runs on the intent service's worker thread, and storage
 * failures are printed rather than passed on.
 */
package net.evvotec.sip.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContentResolverCompat;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.business.interactor.notifier.ContactOpenInteractor;
import net.evvotec.sip.di.application.AppComponentImpl;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.notifier.NotifierComponent;
import net.evvotec.sip.di.application.user.notifier.NotifierModule;
import net.evvotec.sipdata.utils.db.CursorUtils;
import net.evvotec.sipdata.utils.exceptions.StorageException;
import net.evvotec.sipdata.utils.log.LogCategory;
import net.evvotec.sipdata.utils.log.LogTag;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class NotifierService extends IntentService {


    ContactOpenInteractor contactHandler;
    /**
     * Serves as the sign that injection happened; onHandleIntent checks it before using
     * contactHandler.
     */
    private NotifierComponent contactsInjector;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(this,
            LogCategory.Service.INSTANCE, LogTag.Feature.Contacts.Device.Notifier.INSTANCE);

    public NotifierService() {
        super("NotifierService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentImpl appComponent = (AppComponentImpl) CallScapeApp.getAppComponent();
        UserComponent userComponent = appComponent.getUserComponentHolder().getUserComponent();
        if (userComponent != null) {
            contactsInjector = userComponent.notifierComponent(new NotifierModule());
            contactsInjector.inject(this);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (contactsInjector != null
                && Intent.ACTION_VIEW.equals(action)) {
            logger.info("Contact opened: " + intent.getData(),
                    LogTag.Feature.Contacts.Device.Notifier.INSTANCE);
            Uri uri = intent.getData();
            String mimeType = intent.getType();
            // Only raw contact item URIs are handled; a missing URI or type, or any other MIME
            // type, ends processing without a call to the interactor.
            if (uri == null || mimeType == null
                    || !mimeType.equals(ContactsContract.RawContacts.CONTENT_ITEM_TYPE)) {
                return;
            }
            // Only the source id column is requested, so projection[0] below names the single
            // column read.
            String[] projection = new String[]{ContactsContract.RawContacts.SOURCE_ID};
            try {
                Context applicationContext = getApplicationContext();
                Cursor cursor;
                try {
                    cursor = ContentResolverCompat.query(applicationContext.getContentResolver(), uri,
                            projection, null, null, null, null);
                } catch (Exception e) {
                    // Any failure of the query itself is wrapped with error code 4, so it reaches
                    // the outer catch like other storage errors.
                    StorageException storageException = new StorageException(e);
                    storageException.setErrorCode(4);
                    throw storageException;
                }
                try {
                    // Only the first row is used; a null or empty cursor means the interactor is
                    // not called.
                    if (cursor != null && cursor.moveToFirst()) {
                        String sourceId = CursorUtils.getString(cursor, projection[0]);
                        contactHandler.onContactOpened(sourceId);
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if the interactor throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (StorageException e) {
                e.printStackTrace();
            }
        }
    }
}
