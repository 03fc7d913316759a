/*
 * Queues phone requests made inside the app, runs them one at a time over a Wearable
 * GoogleApiClient, and routes each result back to the caller's ResultReceiver. Callers start the
 * service through getSendRequest or sendRequest. onStartCommand queues each request by priority,
 * and sendCommands drains the queue once the client is connected, registering each receiver under
 * its request id and arming an optional timeout. Results come back through sendResult, which
 * restarts the service with the deliver action, so real replies and timeouts take the same path. A
 * suspended or failed connection flushes the queue with result code 1.
 */
package net.evvotec.sip.connectivity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.ILogger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class RequestExecutorService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String ACTION_START_REQUEST = "action_start_request";
    private static final String ACTION_DELIVER_RESULT = "action_result";
    private static final String EXTRA_RESULT_RECEIVER = "request_result_receiver";
    private static final String EXTRA_REQUEST = "request";
    private static final String EXTRA_REQUEST_ID = "request_id";
    private static final String EXTRA_RESULT_DATA = "result_data";
    private static final String EXTRA_RESULT_CODE = "result_code";
    private final ILogger mWearLogger;

    /**
     * The Handler binds to the looper of the thread that constructs the service, which for an
     * Android service is the main thread, so timeout runnables run there.
     */
    private final Handler mHandler = new Handler();
    /**
     * This is a single worker thread, so requests execute strictly one after another in the order
     * sendCommands submits them.
     */
    private final Executor mRequestExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds requests waiting to be sent, ordered by Command.compareTo. All access is synchronized
     * on this queue.
     */
    private final PriorityQueue<Command> mRequests = new PriorityQueue<Command>();
    /**
     * Holds the receivers of requests already submitted, keyed by request id. Each entry is
     * removed by whichever result or timeout arrives first for that id.
     */
    private final ConcurrentHashMap<String, ResultReceiver> mSentRequests = new ConcurrentHashMap<String, ResultReceiver>();

    private GoogleApiClient mGoogleApiClient;

    public RequestExecutorService() {
        this.mWearLogger = LoggerFactory.INSTANCE.getLogger(this, AppSoftwareLevel.Wear.INSTANCE, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // Connecting is asynchronous. Commands queued before the connection completes are sent
        // from onConnected.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing action is ignored.
        String action = intent == null ? null : intent.getAction();

        if (action != null) {
            switch (action) {
                case ACTION_START_REQUEST:
                    // The request extra must be present, because addCommand reads its unique id.
                    BasePhoneRequest request = (BasePhoneRequest) intent.getSerializableExtra(EXTRA_REQUEST);
                    ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);

                    addCommand(request, resultReceiver);
                    break;
                case ACTION_DELIVER_RESULT:
                    String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
                    // The result code defaults to 0 when the extra is absent.
                    int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
                    Bundle resultData = intent.getBundleExtra(EXTRA_RESULT_DATA);

                    deliverCommandResult(requestId, resultCode, resultData);
                    break;
            }
        }

        // The service is not restarted after being killed, so requests still queued or awaiting
        // results are lost with the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeouts so that none of them restarts the service after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        ((ExecutorService) mRequestExecutor).shutdown();
        if (isGoogleAipConnected()) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        mWearLogger.d("onConnected", null);
        sendCommands();
    }

    @Override
    public void onConnectionSuspended(int i) {
        mWearLogger.d("" + i, null);
        // Fails every request still in the queue with code 1. Requests already handed to the
        // executor keep their registered receivers.
        abortCommands(1);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mWearLogger.logObjectDebug(connectionResult, null);
        abortCommands(1);
    }

    private boolean isGoogleAipConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    private void addCommand(BasePhoneRequest request, ResultReceiver resultReceiver) {
        // The request's unique id becomes the key that matches the later result to this receiver.
        Command command = new Command(request.getUniqueId(), request, resultReceiver);
        synchronized (mRequests) {
            mRequests.add(command);
        }
        // Sends at once when already connected; otherwise the command waits for onConnected.
        sendCommands();
    }

    private void deliverCommandResult(String requestId, int resultCode, Bundle resultData) {
        synchronized (mRequests) {
            // Removing instead of reading means only the first of a real result and its timeout
            // reaches the receiver. The later one finds no entry and is dropped, as is any id that
            // was never registered.
            ResultReceiver receiver = mSentRequests.remove(requestId);
            if (receiver != null) {
                receiver.send(resultCode, resultData);
            }
        }
    }

    private void sendCommands() {
        if (isGoogleAipConnected()) {
            Command command;
            while ((command = getNextCommand()) != null) {
                if (command.receiver != null) {
                    // The receiver is registered before execution so that a fast reply can already
                    // find it. A command without a receiver gets no result delivery.
                    mSentRequests.put(command.requestId, command.receiver);
                }
                command.executeOnExecutor(mRequestExecutor, mGoogleApiClient);
                // A timeout of 0 or less arms no timer. For example, 5000 posts a TimeoutRunnable
                // that delivers code 8 after five seconds unless a result has already taken the
                // receiver.
                if (command.getTimeout() > 0) {
                    mHandler.postDelayed(new TimeoutRunnable(command.requestId), command.getTimeout());
                }
                mWearLogger.d("Sent command " + command.request, null);
            }
        } else {
            mWearLogger.d("Failed to start sending commands - not connected yet", null);
        }
    }

    private Command getNextCommand() {
        synchronized (mRequests) {
            if (mRequests.size() > 0) {
                return mRequests.poll();
            } else {
                return null;
            }
        }
    }

    private void abortCommands(int errorCode) {
        synchronized (mRequests) {
            // PriorityQueue iteration order is unspecified, so receivers are not notified in
            // priority order. Each gets the code with a null Bundle.
            for (Command command : mRequests) {
                if (command.receiver != null) {
                    command.receiver.send(errorCode, null);
                }
            }
            mRequests.clear();
        }
    }

    public static Intent getSendRequest(BasePhoneRequest request, ResultReceiver resultReceiver) {
        Intent startIntent = new Intent(CallScapeWearApp.getAppContext(), RequestExecutorService.class);
        startIntent.setAction(RequestExecutorService.ACTION_START_REQUEST);
        startIntent.putExtra(RequestExecutorService.EXTRA_REQUEST, request);
        startIntent.putExtra(RequestExecutorService.EXTRA_RESULT_RECEIVER, resultReceiver);
        return startIntent;
    }

    public static void sendRequest(BasePhoneRequest request, ResultReceiver resultReceiver) {
        CallScapeWearApp.getAppContext().startService(getSendRequest(request, resultReceiver));
    }

    /**
     * Stores the code in a Bundle under the same key the other overload reads back.
     */
    public static void sendResult(String requestId, int resultCode) {
        Bundle b = new Bundle();
        b.putInt(EXTRA_RESULT_CODE, resultCode);
        sendResult(requestId, b);
    }

    public static void sendResult(String requestId, Bundle data) {
        Intent startIntent = new Intent(CallScapeWearApp.getAppContext(), RequestExecutorService.class);
        startIntent.setAction(RequestExecutorService.ACTION_DELIVER_RESULT);
        startIntent.putExtra(RequestExecutorService.EXTRA_REQUEST_ID, requestId);
        // The code is read out of the Bundle, defaulting to 0. The whole Bundle is also forwarded
        // as the result data.
        startIntent.putExtra(RequestExecutorService.EXTRA_RESULT_CODE, data.getInt(RequestExecutorService.EXTRA_RESULT_CODE, 0));
        startIntent.putExtra(RequestExecutorService.EXTRA_RESULT_DATA, data);

        CallScapeWearApp.getAppContext().startService(startIntent);
    }

    private static class Command implements Runnable, Comparable<Command> {
        final String requestId;
        final BasePhoneRequest request;
        final ResultReceiver receiver;
        /**
         * Set just before submission and read by run on the executor thread.
         */
        GoogleApiClient mClient;

        public Command(String requestId, BasePhoneRequest request, ResultReceiver receiver) {
            this.requestId = requestId;
            this.request = request;
            this.receiver = receiver;
        }

        @Override
        public void run() {
            execute(mClient);
        }

        private int getTimeout() {
            return request.getTimeout();
        }

        private void executeOnExecutor(Executor requestExecutor, GoogleApiClient client) {
            mClient = client;
            requestExecutor.execute(this);
        }

        private void execute(GoogleApiClient client) {
            request.execute(client);
        }

        // Higher priority requests are polled first
        @Override
        public int compareTo(Command another) {
            // For example, if this priority is 5 and the other is 2, then 2 - 5 = -3, so this
            // command sorts ahead and is polled first. Equal priorities give 0, and PriorityQueue
            // promises no order between them.
            return another.request.getPriority() - request.getPriority();
        }
    }

    private static class TimeoutRunnable implements Runnable {
        private final String requestId;

        public TimeoutRunnable(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public void run() {
            // Uses the normal deliver path, so it takes effect only if the request's receiver is
            // still registered.
            sendResult(requestId, 8);
        }
    }
}
