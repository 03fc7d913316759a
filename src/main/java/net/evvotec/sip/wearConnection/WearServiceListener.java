/*
 * Wearable listener service that holds outgoing wear requests until its Google API client
 * connects, then runs them along with incoming message requests on one single-thread executor per
 * priority. sendRequest and dispatchRequest start the service with the request parceled in an
 * intent. onStartCommand queues it and tries to drain the queue, and onConnected drains whatever
 * built up while connecting. The pending list and the executor map each use their own lock.
 * onDestroy disconnects the client and shuts the executors down.
 */
package net.evvotec.sip.wearConnection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.app.AppComponent;
import net.evvotec.sipdata.util.StringUtils2;
import net.evvotec.sipdata.util.logging.Logger;
import net.evvotec.sipdata.util.logging.LoggerConfig;
import net.evvotec.sipdata.util.logging.LoggerFactory2;

public class WearServiceListener extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient apiClient;
    /**
     * Filled on demand with one executor per priority; guarded by synchronizing on the map itself.
     */
    private HashMap<Integer, Executor> executorsByPriority = new HashMap<>();
    /**
     * First-in first-out queue of outgoing requests; guarded by synchronizing on the list itself.
     */
    private final List<BaseWearRequest> pendingRequests = new ArrayList<>();
    private final Logger logger = LoggerFactory2.INSTANCE.forOwner(this, LoggerConfig.LogLevel.DEFAULT, null);

    private BaseWearRequest dequeueRequest() {
        synchronized (pendingRequests) {
            if (pendingRequests.size() > 0) {
                // Takes from the front so the oldest request runs first; returns null when the
                // queue is empty.
                return pendingRequests.remove(0);
            }
            return null;
        }
    }

    private void drainPendingRequests() {
        // While disconnected the queue is left untouched, and onConnected drains it later.
        boolean connected = this.apiClient != null && this.apiClient.isConnected();
        if (connected) {
            while (true) {
                BaseWearRequest request = this.dequeueRequest();
                if (request == null) {
                    return;
                }

                GoogleApiClient client = this.apiClient;
                int priority = request.getPriority();
                Executor executor;
                // onMessageReceived fills the same map, so creating an executor on first use must
                // happen under the lock.
                synchronized (this.executorsByPriority) {
                    executor = this.executorsByPriority.get(priority);
                    if (executor == null) {
                        executor = Executors.newSingleThreadExecutor();
                        this.executorsByPriority.put(priority, executor);
                    }
                }

                // execute stores the client on the request before handing it to the executor.
                request.execute(client, executor);
            }
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        logger.info("Google api onConnected (pending requests size = " + pendingRequests.size() + ")", (Throwable) null);
        this.drainPendingRequests();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Requests stay queued; this only logs the failure.
        logger.info("Google api connection fail: " + connectionResult.getErrorMessage()
                + "(pending requests size = " + pendingRequests.size() + ")", (Throwable) null);
    }

    @Override
    public void onConnectionSuspended(int i) {
        logger.info("Google api onConnectionSuspended (pending requests size = " + pendingRequests.size() + ")",
                (Throwable) null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The client is built once per service instance. connect() is asynchronous, and
        // onConnected does the draining.
        if (this.apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(Wearable.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            this.apiClient = builder.build();
        }

        if (!this.apiClient.isConnected()) {
            this.apiClient.connect();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean connected = this.apiClient != null && this.apiClient.isConnected();
        if (connected) {
            this.apiClient.disconnect();
        }

        // Cleared so any later drain sees no connection and leaves requests queued.
        this.apiClient = null;

        synchronized (this.executorsByPriority) {
            for (Executor executor : this.executorsByPriority.values()) {
                // shutdown lets tasks already queued finish but accepts no new ones; the map is
                // then emptied so new executors are created if needed.
                if (executor instanceof ExecutorService) {
                    ((ExecutorService) executor).shutdown();
                }
            }
            this.executorsByPriority.clear();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent evt) {
        // Returns null for a message that does not map to a request, and then nothing runs.
        WearMessageRequest request = WearMessageRequest.fromMessage(this, evt.getPath(), evt.getData());
        if (request != null) {
            Executor executor;
            synchronized (this.executorsByPriority) {
                // Uses the same per-priority executors as outgoing requests, so incoming and
                // outgoing work of the same priority share one thread.
                if (this.executorsByPriority.containsKey(request.getPriority())) {
                    executor = this.executorsByPriority.get(request.getPriority());
                } else {
                    executor = Executors.newSingleThreadExecutor();
                    this.executorsByPriority.put(request.getPriority(), executor);
                }
            }

            // Runs right away, without waiting for the API client to connect as outgoing requests
            // do.
            executor.execute(request);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service; such a start queues
        // nothing.
        String action = intent == null ? null : intent.getAction();
        if (action != null && action.equals("ACTION_SEND_WEAR_REQUEST")) {
            BaseWearRequest request = (BaseWearRequest) intent.getParcelableExtra("extra_request");
            synchronized (pendingRequests) {
                this.pendingRequests.add(request);
            }

            this.drainPendingRequests();
        }

        // Whatever super returns decides how the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }

    public static void sendRequest(BaseWearRequest request) {
        // Sent when wear support is enabled, and always for the "/wearable_message/update_calls"
        // base path even when it is not.
        dispatchRequest(request, CallScapeApp.isWearEnabled()
                || StringUtils2.areEqual((CharSequence) "/wearable_message/update_calls", (CharSequence) request.basePath));
    }

    public static void dispatchRequest(BaseWearRequest request, boolean send) {
        Context context = ((AppComponent) CallScapeApp.getComponent()).getContext();
        // When send is false the request is dropped without any notice.
        if (send) {
            Intent intent = new Intent(context, WearServiceListener.class);
            intent.setAction("ACTION_SEND_WEAR_REQUEST");
            intent.putExtra("extra_request", request);
            // The service receives this in onStartCommand, which queues and drains the request.
            context.startService(intent);
        }
    }
}
