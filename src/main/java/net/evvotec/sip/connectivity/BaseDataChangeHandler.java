/*
 * Turns Wearable data-layer events and messages into Runnable handlers. Two static factories look
 * up the event path in one of two PathMatchers built at class load, then construct the handler
 * subclass for the matched code, passing it the path and the payload DataMap; unknown paths and
 * data events that are not TYPE_CHANGED yield null. Running a handler sends the payload to
 * doDeleteData or doUpdateData, depending on whether WearConstants treats the path as a delete
 * path. Subclasses read entries through getDataMapArray and report outcomes through notifyResult,
 * which posts a result code to RequestExecutorService under the request id taken from the path.
 */
package net.evvotec.sip.connectivity;

import android.os.Bundle;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;

import java.util.ArrayList;

import net.evvotec.sip.connectivity.dataHandlers.AvatarChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.CallHistoryChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.CallsChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.ContactsChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.FavoritesChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.LocalFavoritesChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.LocalPrimaryDataChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.LoginDataChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.NewContentChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.NotificationHandler;
import net.evvotec.sip.connectivity.dataHandlers.PrimaryDataChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.VoicemailAudioChangeHandler;
import net.evvotec.sip.connectivity.dataHandlers.VoicemailsChangeHandler;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sipdata.WearConstants;
import net.evvotec.sipdata.utils.PathMatcher;

/**
 * Base class to process data changes.
 */
public abstract class BaseDataChangeHandler implements Runnable {

    /**
     * Both matchers share these codes. CALL_HISTORY and VOICEMAILS are registered in both, LOGIN,
     * NOTIFICATION and NEW_CONTENT_NOTIFICATION only in the message matcher, and the rest only in
     * the data matcher.
     */
    private static final int CONTACTS = 0;
    private static final int FAVORITES = 1;
    private static final int PRIMARY_DATA = 2;
    private static final int LOCAL_FAVORITES = 3;
    private static final int LOCAL_PRIMARY_DATA = 4;
    private static final int AVATAR = 5;
    private static final int CALLS = 6;
    private static final int CALL_HISTORY = 7;
    private static final int VOICEMAILS = 8;
    private static final int LOGIN = 9;
    private static final int NOTIFICATION = 10;
    private static final int VOICEMAIL_AUDIO = 11;
    private static final int NEW_CONTENT_NOTIFICATION = 12;

    /**
     * Static final fields are filled when the class loads, so both matchers are complete before
     * either factory can run.
     */
    private static final PathMatcher mDataPathMatcher = prepareDataPathMatcher();
    private static final PathMatcher mMessagesPathMatcher = prepareMessagesPathMatcher();

    private final String mPath;
    private final DataMap mDataMap;

    /**
     * @return Processor for DataItem, it can be null.
     */
    public static BaseDataChangeHandler getInstance(final DataEvent dataEvent) {
        final DataItem dataItem = dataEvent.getDataItem();

        // The payload is parsed before the event type is checked, so it is built even for events
        // that end up returning null.
        final DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();

        final String path = dataItem.getUri().getPath();
        // Only changed items are handled; a deletion event returns null even when its path is
        // registered.
        if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
            // Each handler receives the event's own path rather than the registered pattern,
            // because getRequestId and run read it later. For example, a
            // load_voicemail_transcription path yields VoicemailsChangeHandler.
            switch (mDataPathMatcher.match(path)) {
                case CONTACTS:
                    return new ContactsChangeHandler(path, dataMap);
                case FAVORITES:
                    return new FavoritesChangeHandler(path, dataMap);
                case PRIMARY_DATA:
                    return new PrimaryDataChangeHandler(path, dataMap);
                case LOCAL_FAVORITES:
                    return new LocalFavoritesChangeHandler(path, dataMap);
                case LOCAL_PRIMARY_DATA:
                    return new LocalPrimaryDataChangeHandler(path, dataMap);
                case AVATAR:
                    return new AvatarChangeHandler(path, dataMap);
                case CALLS:
                    return new CallsChangeHandler(path, dataMap);
                case CALL_HISTORY:
                    return new CallHistoryChangeHandler(path, dataMap);
                case VOICEMAILS:
                    return new VoicemailsChangeHandler(path, dataMap);
                case VOICEMAIL_AUDIO:
                    return new VoicemailAudioChangeHandler(path, dataMap);
            }
        }

        return null;
    }

    public static BaseDataChangeHandler getInstance(MessageEvent messageEvent) {

        final DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
        final String path = messageEvent.getPath();
        // Only five codes are handled for messages; a match on a data-only code such as CONTACTS
        // falls through to null.
        switch (mMessagesPathMatcher.match(path)) {
            case LOGIN:
                return new LoginDataChangeHandler(path, dataMap);
            case NOTIFICATION:
                return new NotificationHandler(path, dataMap);
            case NEW_CONTENT_NOTIFICATION:
                return new NewContentChangeHandler(path, dataMap);
            case CALL_HISTORY:
                return new CallHistoryChangeHandler(path, dataMap);
            case VOICEMAILS:
                return new VoicemailsChangeHandler(path, dataMap);
        }

        return null;
    }

    public BaseDataChangeHandler(String path, DataMap dataMap) {
        mPath = path;
        mDataMap = dataMap;
    }

    protected void notifyResult(final int resultCode) {
        final Bundle data = new Bundle();
        // BasePhoneRequest uses the same "result_code" key when it reports its own failures.
        data.putInt("result_code", resultCode);

        RequestExecutorService.sendResult(getRequestId(), data);
    }

    protected String getRequestId() {
        // The id is derived from the stored path, so a handler reports under the id that
        // WearConstants reads from the event path.
        return WearConstants.getRequestId(mPath);
    }

    @Override
    public void run() {
        // The same handler class covers both directions, so each subclass must implement both
        // deletion and update.
        if (WearConstants.isDeletePath(mPath)) {
            doDeleteData(mDataMap);
        } else {
            doUpdateData(mDataMap);
        }
    }

    /**
     * Update stored data according to data from the {@link DataMap}
     */
    public abstract void doUpdateData(final DataMap data);

    /**
     * Delete data according to data from the {@link DataMap}
     */
    public abstract void doDeleteData(final DataMap data);

    protected ArrayList<DataMap> getDataMapArray() {
        // Handlers that carry several records get them as a list stored under the "data_array" key
        // of the payload.
        return mDataMap.getDataMapArrayList("data_array");
    }

    private static PathMatcher prepareDataPathMatcher() {
        final PathMatcher pathMatcher = new PathMatcher();
        pathMatcher.addPath("/wearable_message/contacts", CONTACTS);
        pathMatcher.addPath("/wearable_message/favorites", FAVORITES);
        pathMatcher.addPath("/wearable_message/primary_data", PRIMARY_DATA);
        pathMatcher.addPath("/wearable_message/local_favorites", LOCAL_FAVORITES);
        pathMatcher.addPath("/wearable_message/local_primary_data", LOCAL_PRIMARY_DATA);
        pathMatcher.addPath("/wearable_message/get_contact_avatar", AVATAR);
        pathMatcher.addPath("/wearable_message/update_calls", CALLS);
        pathMatcher.addPath("/wearable_message/call_history", CALL_HISTORY);
        pathMatcher.addPath("/wearable_message/voicemails", VOICEMAILS);
        // Two paths map to one code, so transcription loads are handled by the same
        // VoicemailsChangeHandler as voicemail lists.
        pathMatcher.addPath("/wearable_message/load_voicemail_transcription", VOICEMAILS);
        pathMatcher.addPath("/wearable_message/get_voicemail_audio", VOICEMAIL_AUDIO);
        return pathMatcher;
    }

    private static PathMatcher prepareMessagesPathMatcher() {
        final PathMatcher pathMatcher = new PathMatcher();
        pathMatcher.addPath("/wearable_message/notify_login", LOGIN);
        pathMatcher.addPath("/wearable_message/show_notification", NOTIFICATION);
        pathMatcher.addPath("/wearable_message/notify_new_content", NEW_CONTENT_NOTIFICATION);
        // These two paths are also registered for data items, so call history and voicemails can
        // arrive through either channel.
        pathMatcher.addPath("/wearable_message/call_history", CALL_HISTORY);
        pathMatcher.addPath("/wearable_message/voicemails", VOICEMAILS);
        return pathMatcher;
    }
}
