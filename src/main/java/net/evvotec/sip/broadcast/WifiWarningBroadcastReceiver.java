/*
 * Receiver variant that recomputes a Wi-Fi warning flag from each broadcast. Unlike its parent,
 * its onReceive overwrites the cached network state on every call without comparing, so
 * onConnectivityChanged runs for every broadcast with a non-null intent. The warning is visible
 * when mobile data is disabled and the device is not on Wi-Fi.
 */
package net.evvotec.sip.broadcast;

import android.content.Context;
import android.content.Intent;

import net.evvotec.sip.utils.network.INetworkUtils;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public abstract class WifiWarningBroadcastReceiver extends NetworkBroadcastReceiver {
    public Logger logger2;
    public boolean wifiWarningVisible;

    public WifiWarningBroadcastReceiver(INetworkUtils networkUtils) {
        super(networkUtils);
    }

    /**
     * Not final, so subclasses can override it to react whenever the warning visibility is
     * recomputed.
     */
    public void setWifiWarningVisible(boolean wifiWarningVisible) {
        this.wifiWarningVisible = wifiWarningVisible;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected, boolean isConnectedWiFi) {
        // Example: mobile data off and Wi-Fi false gives true; being on Wi-Fi or having mobile
        // data on gives false.
        setWifiWarningVisible(!this.networkUtils.isMobileDataEnabled() && !isConnectedWiFi);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Uses its own lazily created logger2; the parent's logger field is not set by this
        // method.
        if (this.logger2 == null && context != null) {
            this.logger2 = LoggerFactory.INSTANCE.getLogger(context, AppSoftwareLevel.Broadcast.INSTANCE, AppFeature.Common.INSTANCE);
        }
        Logger logger = this.logger2;
        if (logger != null) {
            logger.trace("[WifiWarningBroadcastReceiver.onReceive]");
        }
        INetworkUtils iNetworkUtils = this.networkUtils;
        boolean isConnectedNew = iNetworkUtils.isConnected();
        boolean wifiEnabled = iNetworkUtils.isConnectedWifi();
        String networkInfo = iNetworkUtils.getNetworkInfo();
        this.mobileDataEnabled = iNetworkUtils.isMobileDataEnabled();
        this.connected = isConnectedNew;
        this.connectedWifi = wifiEnabled;
        this.networkInfo = networkInfo;
        if (intent != null) {
            onConnectivityChanged(isConnectedNew, wifiEnabled);
        }
    }
}
