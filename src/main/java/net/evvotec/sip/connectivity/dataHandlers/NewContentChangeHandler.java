/*
 * Converts an integer from the data map into a WearConstants.ContentType by ordinal and, for
 * CONTACTS or HISTORY, queues a matching update request with RequestExecutorService.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import com.google.android.gms.wearable.DataMap;

import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.connectivity.requests.RequestCallHistoryUpdate;
import net.evvotec.sip.connectivity.requests.RequestContactsUpdate;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sipdata.WearConstants;

/**
 * Sent when new content for the wear is available
 */
public class NewContentChangeHandler extends BaseDataChangeHandler {

    public NewContentChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        // A missing key defaults to 0, which selects the first enum constant.
        int type = dataMap.getInt("extra_type", 0);
        // Out-of-range values such as -1 or values().length are ignored, which keeps the array
        // index below valid.
        if (type < 0 || type >= WearConstants.ContentType.values().length) {
            return;
        }
        WearConstants.ContentType contentType = WearConstants.ContentType.values()[type];
        // Any constant other than CONTACTS and HISTORY queues nothing.
        switch (contentType) {
            case CONTACTS:
                RequestExecutorService.sendRequest(new RequestContactsUpdate(), null);
                break;
            case HISTORY:
                RequestExecutorService.sendRequest(new RequestCallHistoryUpdate(null), null);
                break;
        }
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
