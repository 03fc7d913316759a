/*
 * Base for phone-side requests that talk to a watch through the Wearable APIs. Requests are
 * Parcelable so they can travel in an intent. run() calls performRequest with the client stored by
 * execute, so execute must happen before the executor runs the request. Data is sent to paths made
 * from basePath and the request id, with "/update" and "/delete" variants. Data items go through
 * WearDataSender and messages go to each connected node. The repository is fetched lazily from the
 * app's DI component.
 */
package net.evvotec.sip.wearConnection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.app.AppComponent;
import net.evvotec.sip.di.app.data.DataComponent;
import net.evvotec.sip.di.app.data.repository.Repository;
import net.evvotec.sip.di.app.data.repository.RepositoryModule;
import net.evvotec.sip.helpers.wearable.sync.WearDataSender;
import net.evvotec.sipdata.PathUtils;

public abstract class BaseWearRequest implements Parcelable, Runnable {
    /**
     * Last millisecond used for an id, shared by every subclass so ids stay unique across request
     * types.
     */
    private static final AtomicLong sLastIdTime = new AtomicLong();
    /**
     * Set only by execute and not written to the parcel, so a request rebuilt from a parcel has no
     * client until execute is called.
     */
    private GoogleApiClient apiClient;
    protected DataComponent component;
    protected Repository repository;
    protected boolean shouldNotify = false;
    /**
     * WearServiceListener keeps one single-thread executor per priority, so requests with the same
     * value run one at a time in submission order.
     */
    private int priority = 2;
    protected String requestId;
    protected String basePath;

    public BaseWearRequest setShouldNotify(boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
        return this;
    }

    protected String getUpdatePath() {
        return this.buildPath() + "/update";
    }

    protected Repository getRepository() {
        // The component is cached on the first call. The repository is created only once the
        // component reports ready, so this can return null until then, and a later call tries
        // again.
        if (this.component == null) {
            this.component = ((AppComponent) CallScapeApp.getComponent()).getDataComponent();
        }

        if (this.repository == null && this.component.isReady()) {
            this.repository = this.component.getRepositoryProvider().create(new RepositoryModule());
        }

        return this.repository;
    }

    public abstract void performRequest(GoogleApiClient apiClient);

    public int getPriority() {
        return this.priority;
    }

    public String getRequestId() {
        // The id is built lazily from the canonical class name, "#" and the current millis, for
        // example "a.b.Req#123456". A request made in the same millisecond as the one before
        // takes the next millisecond, so no two ids are the same.
        if (this.requestId == null) {
            this.requestId = this.getClass().getCanonicalName() + "#" + sLastIdTime.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1));
        }

        return this.requestId;
    }

    @Override
    public void run() {
        this.performRequest(this.apiClient);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (flag as 1/0, id, basePath) must match the Parcel constructor; the
        // client, component, repository and priority are not carried.
        dest.writeInt(this.shouldNotify ? 1 : 0);
        dest.writeString(this.requestId);
        dest.writeString(this.basePath);
    }

    public void execute(GoogleApiClient apiClient, Executor executor) {
        this.apiClient = apiClient;
        // The executor runs run(), and so performRequest, on its own thread.
        executor.execute(this);
    }

    protected String buildPath() {
        return PathUtils.join(this.basePath, this.getRequestId());
    }

    protected void deleteData(GoogleApiClient apiClient, ArrayList<DataMap> data, WearDataSender.SendCallback callback) {
        // Uses buildPath() plus "/delete"; the callback is only reached if data is not empty.
        this.sendDataToPathWithCallback(apiClient, this.buildPath() + "/delete", data, callback);
    }

    public BaseWearRequest(String requestId, String basePath) {
        // A null id is allowed; getRequestId then generates one on first use.
        this.requestId = requestId;
        this.basePath = basePath;
    }

    public BaseWearRequest(Parcel src) {
        // Any positive int reads as true, which matches the 1/0 written by writeToParcel.
        this.shouldNotify = src.readInt() > 0;
        this.requestId = src.readString();
        this.basePath = src.readString();
    }

    protected void sendAsset(GoogleApiClient apiClient, Asset asset, String uri) {
        String path = this.buildPath();
        boolean shouldNotify = this.shouldNotify;
        // A single data item at buildPath() carries the image under "extra_image" and the uri
        // under "extra_uri", and is sent with no callback.
        PutDataMapRequest request = PutDataMapRequest.create(path);
        DataMap map = request.getDataMap();
        map.putAsset("extra_image", asset);
        map.putString("extra_uri", uri);

        WearDataSender.putDataItem(apiClient, request, shouldNotify, null);
    }

    protected void sendToConnectedNodes(GoogleApiClient apiClient, DataMap data) {
        String path = this.buildPath();
        // Nothing is sent when the client is null or not connected. Looking up nodes is
        // asynchronous, and the message goes to the nodes in the result.
        if (apiClient != null && apiClient.isConnected()) {
            Wearable.NodeApi.getConnectedNodes(apiClient).setResultCallback((result) -> {
                WearDataSender.sendMessageToNodes(apiClient, path, data, result);
            });
        }

    }

    protected void sendResultCode(GoogleApiClient apiClient, int code) {
        DataMap map = new DataMap();
        map.putInt("result_code", code);
        this.sendToConnectedNodes(apiClient, map);
    }

    protected void sendUpdate(GoogleApiClient apiClient, ArrayList<DataMap> data) {
        this.sendDataToPathWithCallback(apiClient, this.getUpdatePath(), data, null);
    }

    protected void sendDataToPath(GoogleApiClient apiClient, String path, ArrayList<DataMap> data) {
        this.sendDataToPathWithCallback(apiClient, path, data, null);
    }

    protected void sendDataToPathWithCallback(GoogleApiClient apiClient, String path, ArrayList<DataMap> data, WearDataSender.SendCallback callback) {
        // An empty list sends nothing, and the callback is then never called.
        if (data.size() > 0) {
            WearDataSender.putDataMaps(apiClient, path, data, 0, this.shouldNotify, callback);
        }

    }

    protected void sendDataAtIndex(GoogleApiClient apiClient, String path, ArrayList<DataMap> data, int index) {
        // Unlike sendDataToPathWithCallback, this starts at the given index and does not check for
        // an empty list.
        WearDataSender.putDataMaps(apiClient, path, data, index, this.shouldNotify, null);
    }
}
