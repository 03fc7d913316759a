/*
 * Receives data-layer events and messages from the Wearable API and dispatches them.
 * BaseDataChangeHandler.getInstance maps each event to a runnable. That runnable runs on a static
 * single-thread executor shared by all instances, so parsing stays serial and off the listener's
 * thread. A message with no handler whose path starts with "/wearable_message/" is treated as a
 * reply to a request from RequestExecutorService.
 */
package net.evvotec.sip.connectivity.service;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sipdata.WearConstants;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class WearableListenerServiceImpl extends WearableListenerService {
    private static final String TAG = WearableListenerServiceImpl.class.getSimpleName();
    private final ILogger mWearLogger;
    private static final Executor mDataParseExecutor = Executors.newSingleThreadExecutor();

    public WearableListenerServiceImpl() {
        super();
        mWearLogger = LoggerFactory.INSTANCE.buildLoggerInitDefault(this, AppSoftwareLevel.Wear.INSTANCE, null);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
        for (DataEvent event : dataEvents) {
            mWearLogger.d("onDataChanged " + event.getDataItem().getUri(), null);
            BaseDataChangeHandler runnable = BaseDataChangeHandler.getInstance(event);
            // Events with no matching handler are only logged.
            if (runnable != null) {
                mDataParseExecutor.execute(runnable);
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        mWearLogger.d("onMessageReceived " + messageEvent.getPath(), null);
        BaseDataChangeHandler runnable = BaseDataChangeHandler.getInstance(messageEvent);
        if (runnable != null) {
            mDataParseExecutor.execute(runnable);
        } else if (messageEvent.getPath().startsWith("/wearable_message/")) {
            // The request id is taken from the path and the payload is decoded as a DataMap. Its
            // Bundle, including any result_code entry, goes to the waiting receiver.
            RequestExecutorService.sendResult(WearConstants.getRequestId(messageEvent.getPath()), DataMap.fromByteArray(messageEvent.getData()).toBundle());
        }
    }
}
