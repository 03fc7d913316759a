/*
 * Receives an avatar image as a Wearable data-layer Asset, decodes it into a Bitmap and stores it
 * in the Universal Image Loader disk cache under the key from "extra_uri". It then reports the
 * outcome for the request id through RequestExecutorService. loadBitmapFromAsset does the blocking
 * work: it connects a new GoogleApiClient, opens the asset's stream and decodes it, returning null
 * when any step finds nothing.
 */
package net.evvotec.sip.connectivity.dataHandlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.BaseDataChangeHandler;
import net.evvotec.sip.connectivity.service.RequestExecutorService;

public class AvatarChangeHandler extends BaseDataChangeHandler {
    /**
     * Upper bound for blockingConnect in loadBitmapFromAsset, so a caller can wait up to 30
     * seconds for the connection alone.
     */
    private static final long TIMEOUT_MS = 30000L;

    public AvatarChangeHandler(String requestId, DataMap request) {
        super(requestId, request);
    }

    @Override
    public void doUpdateData(DataMap map) {
        Asset avatarAsset = map.getAsset("extra_image");
        String fileName = map.getString("extra_uri");
        // A missing asset, a failed connection or an undecodable stream all give null here, which
        // skips the save and leads to result code 5.
        Bitmap avatar = loadBitmapFromAsset(avatarAsset);
        if (avatar != null) {
            try {
                // A failed save is printed and reported below as a failed avatar load.
                ImageLoader.getInstance().getDiskCache().save(fileName, avatar);
            } catch (IOException e) {
                e.printStackTrace();
                avatar = null;
            }
        }
        Bundle bundle = new Bundle();
        // 5 signals a failed avatar load, 0 success
        bundle.putInt("result_code", avatar == null ? 5 : 0);
        RequestExecutorService.sendResult(getRequestId(), bundle);
    }

    @Override
    public void doDeleteData(DataMap extra) {

    }

    /**
     * blockingConnect and await both block the calling thread, so this must run off the main
     * thread.
     */
    public static Bitmap loadBitmapFromAsset(Asset asset) {
        if (asset == null) {
            return null;
        }
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(CallScapeWearApp.getAppContext())
                        .addApi(Wearable.API)
                        .build();
        ConnectionResult connectionResult =
                googleApiClient.blockingConnect(TIMEOUT_MS, TimeUnit.MILLISECONDS);

        if (!connectionResult.isSuccess()) {
            return null;
        }

        // Convert asset into a file descriptor and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                googleApiClient, asset).await().getInputStream();
        // The client is only needed to obtain the stream, so it is disconnected before decoding
        // starts.
        googleApiClient.disconnect();

        if (assetInputStream == null) {
            return null;
        }
        // decode the stream into a bitmap
        try {
            // decodeStream returns null when the bytes are not a decodable image, which the caller
            // treats as a failure.
            return BitmapFactory.decodeStream(assetInputStream);
        } finally {
            try {
                assetInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
