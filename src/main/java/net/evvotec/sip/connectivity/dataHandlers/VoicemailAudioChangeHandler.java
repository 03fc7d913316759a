/*
 * Receives voicemail audio as a Wearable Asset and copies it into the file that VoicemailPlayer
 * gives for the voicemail id. It then reports back to RequestExecutorService under this handler's
 * request id. Success gives result_code 0 with the file path in "extra_uri", and any failure gives
 * 5. loadVoicemailFromAsset blocks while it connects, for up to 30 seconds, and while it waits for
 * the asset's descriptor.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.util.io.VoicemailPlayer;

public class VoicemailAudioChangeHandler extends BaseDataChangeHandler {

    /**
     * Upper limit for blockingConnect, in milliseconds (30 seconds).
     */
    private static final long TIMEOUT_MS = 30_000;

    public VoicemailAudioChangeHandler(String requestId, DataMap dataMap) {
        super(requestId, dataMap);
    }

    @Override
    public void doUpdateData(DataMap dataMap) {
        Asset asset = dataMap.getAsset("extra_image");
        // The "extra_uri" string must hold the voicemail id as a decimal integer for parseInt to
        // succeed.
        int voicemailId = Integer.parseInt(dataMap.getString("extra_uri"));
        String voicemailUri = null;
        Bundle result = new Bundle();
        try {
            voicemailUri = loadVoicemailFromAsset(asset, voicemailId);
            result.putString("extra_uri", voicemailUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The code is 5 when the path is null, which happens when there is no asset, the
        // connection fails, no stream is returned, or the copy throws an IOException.
        result.putInt("result_code", voicemailUri == null ? 5 : 0);
        RequestExecutorService.sendResult(getRequestId(), result);
    }

    /**
     * Returns the absolute path of the written file, or null when there is no asset, no connection
     * or no stream; IOException from the copy goes to the caller.
     */
    private static String loadVoicemailFromAsset(Asset asset, int voicemailId) throws IOException {
        if (asset == null) {
            return null;
        }

        // A new client is built on each call and is used only for this one asset.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(CallScapeWearApp.getAppContext()).addApi(Wearable.API).build();

        ConnectionResult connectionResult = googleApiClient.blockingConnect(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        if (!connectionResult.isSuccess()) {
            return null;
        }

        DataApi.GetFdForAssetResult result = Wearable.DataApi.getFdForAsset(googleApiClient, asset).await();
        InputStream assetInputStream = result.getInputStream();
        // Disconnects once the stream is obtained; the copy below reads only from that stream.
        googleApiClient.disconnect();

        if (assetInputStream == null) {
            return null;
        }

        // FileOutputStream replaces any existing file for this id.
        File file = VoicemailPlayer.getFileForVoicemail(voicemailId);
        // Both streams are closed even when the copy throws.
        try (InputStream inputStream = assetInputStream;
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            IoUtils.copyStream(inputStream, fileOutputStream, null);
        }
        return file.getAbsolutePath();
    }

    @Override
    public void doDeleteData(DataMap dataMap) {
    }
}
