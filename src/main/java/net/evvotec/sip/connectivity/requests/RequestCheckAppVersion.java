/*
 * Checks that a phone is reachable before it sends the app version message. execute blocks on a
 * capability lookup and then either reports a result at once or hands off to the base class send.
 * getMessageData supplies a fixed version number.
 */
package net.evvotec.sip.connectivity.requests;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BasePhoneRequest;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sipdata.R;

public class RequestCheckAppVersion extends BasePhoneRequest {

    public RequestCheckAppVersion() {
        super("/wearable_message/check_app_version");
        // Ten seconds, which execute also uses as the await limit for the capability lookup.
        setTimeout(10000);
    }

    @Override
    public void execute(GoogleApiClient googleApiClient) {
        // await blocks the calling thread for up to getTimeout() milliseconds.
        CapabilityApi.GetCapabilityResult
                capabilityResult =
                Wearable.CapabilityApi.getCapability(googleApiClient,
                        CallScapeWearApp.getAppContext().getString(R.string.capability_phone),
                        CapabilityApi.FILTER_REACHABLE)
                        .await(getTimeout(), TimeUnit.MILLISECONDS);
        CapabilityInfo capabilityInfo = null;
        if (capabilityResult.getStatus().isSuccess()) {
            capabilityInfo = capabilityResult.getCapability();
        }
        // A failed lookup, a missing node list and an empty list all end in result 2 with no
        // message sent. Only one or more reachable nodes lead to super.execute.
        if (capabilityInfo == null || capabilityInfo.getNodes() == null ||
                capabilityInfo.getNodes().size() <= 0) {
            // no reachable node with the phone capability
            RequestExecutorService.sendResult(getUniqueId(), 2);
        } else {
            super.execute(googleApiClient);
        }
    }

    @Override
    protected DataMap getMessageData() {
        DataMap data = new DataMap();
        data.putInt("extra_version", 218001);
        return data;
    }
}
