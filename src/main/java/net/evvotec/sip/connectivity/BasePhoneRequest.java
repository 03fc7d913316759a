/*
 * Holds a command that the watch sends to connected phone nodes as a Wearable message. Subclasses
 * provide the payload through getMessageData and may override the priority, and a timeout can be
 * chained through setTimeout. execute looks up connected nodes asynchronously and sends the same
 * message to each, with a path built from the request path and command id. Only failures are
 * reported to RequestExecutorService under that id: code 1 when no node is connected and 4 when a
 * send fails. execute reads the stored id directly, so getUniqueId must have assigned it
 * beforehand.
 */
package net.evvotec.sip.connectivity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sipdata.WearConstants;

/**
 * Base class for requests sent to the connected phone.
 */
public abstract class BasePhoneRequest implements Serializable {

    //Private

    private final String mPath;
    /**
     * Stays null until getUniqueId is first called, then keeps the same value for the life of the
     * instance.
     */
    private String mCommandId;
    private int mTimeout = 0;
    /**
     * Shared by every subclass; holds the last millisecond value handed out, so ids from different
     * request types also never collide.
     */
    private static final AtomicLong sLastIdTime = new AtomicLong();

    //Priority

    protected static final int PRIORITY_HIGH = 1;
    /**
     * The values run from 1 for high to 3 for low; getPriority returns the default unless a
     * subclass overrides it.
     */
    protected static final int PRIORITY_DEFAULT = 2;
    protected static final int PRIORITY_LOW = 3;

    public int getPriority() {
        return PRIORITY_DEFAULT;
    }

    public BasePhoneRequest(final String path) {
        mPath = path;
    }

    public int getTimeout() {
        return mTimeout;
    }

    /**
     *
     * @param timeout - the request timeout.
     * @return - the current instance of request.
     */
    protected BasePhoneRequest setTimeout(int timeout) {
        // Returning this lets a subclass chain the timeout onto its own setup.
        mTimeout = timeout;

        return this;
    }

    public String getUniqueId() {
        if (mCommandId == null) {
            mCommandId = buildUniqueId();
        }

        return mCommandId;
    }

    public void execute(final GoogleApiClient googleApiClient) {
        Wearable.NodeApi.getConnectedNodes(googleApiClient)
                .setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {

                    @Override
                    public void onResult(NodeApi.GetConnectedNodesResult result) {
                        // With no connected node, no message is sent and result code 1 is reported
                        // at once.
                        if (result.getNodes().size() == 0) {
                            // No connected device
                            sendResult(1);
                        } else {
                            // One message goes to each connected node, and getMessageData is
                            // called again for each of them.
                            for (Node node : result.getNodes()) {
                                Wearable.MessageApi.sendMessage(googleApiClient, node.getId(),
                                                                WearConstants.createMessagePath(
                                                                          mPath,
                                                                          mCommandId),
                                                                getMessageData().toByteArray())
                                        .setResultCallback(
                                                new ResultCallback<MessageApi.SendMessageResult>() {

                                                    @Override
                                                    public void onResult(
                                                            MessageApi.SendMessageResult result) {
                                                        // Only a failed send produces a result; a success
                                                        // reports nothing here.
                                                        if (!result.getStatus().isSuccess()) {
                                                            // Sending the message failed
                                                            sendResult(4);
                                                        }
                                                    }
                                                });
                            }
                        }
                    }
                });
    }

    private void sendResult(final int resultCode) {
        final Bundle data = new Bundle();
        data.putInt("result_code", resultCode);

        RequestExecutorService.sendResult(mCommandId, data);
    }

    private String buildUniqueId() {

        // The number after "#" is strictly increasing across instances, so ids never repeat. An
        // anonymous class has no canonical name, so its id starts with "null".
        final long now = System.currentTimeMillis();
        // If now is 1000 and the last id was 1000, the new suffix is 1001; if the last was 900, it
        // is 1000. Even two calls within the same millisecond therefore get different numbers.
        return getClass().getCanonicalName() + "#" + sLastIdTime.updateAndGet(last -> Math.max(now, last + 1));
    }

    protected abstract DataMap getMessageData();

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {

        // Calls getMessageData, so each toString builds the payload again.
        return getPath() + " priority: " +  getPriority() + " data: " +  getMessageData();
    }
}
