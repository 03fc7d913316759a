/*
 * Abstract Android broadcast receiver that caches the last seen network state (connected, Wi-Fi, a
 * network info string, mobile data enabled) and calls onConnectivityChanged only when a broadcast
 * reveals a change. register subscribes to a connectivity action and a mobile-data action.
 * onReceive reads fresh values from INetworkUtils, compares them with the cache and updates it.
 * isConnected and isMobileDataOnly combine the cached flags with a live mobile-data query.
 */
package net.evvotec.sip.broadcast;

import android.content.Context;
import android.content.Intent;

import net.evvotec.sip.utils.network.INetworkUtils;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public abstract class NetworkBroadcastReceiver extends BaseBroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created lazily in onReceive; stays null until a broadcast arrives with a non-null context,
     * and logging is skipped while it is null.
     */
    public Logger logger;
    public boolean connected;
    public boolean connectedWifi;
    public String networkInfo;
    public boolean mobileDataEnabled;
    public final INetworkUtils networkUtils;

    public NetworkBroadcastReceiver(INetworkUtils networkUtils) {
        this.networkUtils = networkUtils;
    }

    @Override
    public final void register(Context context, String... params) {
        // Any params are ignored; the same two actions are always registered.
        registerActions(context, "android.net.conn.CONNECTIVITY_CHANGE", "net.serverdata.ringscape.MOBILE_DATA_USAGE_CHANGED");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.logger == null && context != null) {
            this.logger = LoggerFactory.createLogger(AppSoftwareLevel.Broadcast.INSTANCE, AppFeature.Common.INSTANCE);
        }
        Logger logger = this.logger;
        if (logger != null) {
            logger.trace("[NetworkBroadcastReceiver.onReceive]");
        }
        INetworkUtils iNetworkUtils = this.networkUtils;
        boolean cellularDataEnabled = iNetworkUtils.isMobileDataEnabled();
        boolean isConnectedNew = iNetworkUtils.isConnected();
        boolean wifiEnabled = iNetworkUtils.isConnectedWifi();
        String networkInfo = iNetworkUtils.getNetworkInfo();
        // Example: with a cache of connected=false and wifi=false, a broadcast reporting
        // connected=true and wifi=false differs, so the cache is updated and the callback gets
        // (true, false); an identical next broadcast changes nothing.
        if (isConnectedNew != this.connected || wifiEnabled != this.connectedWifi || !TextUtil.areEqual(networkInfo, this.networkInfo) || this.mobileDataEnabled != cellularDataEnabled) {
            this.mobileDataEnabled = iNetworkUtils.isMobileDataEnabled();
            this.connected = isConnectedNew;
            this.connectedWifi = wifiEnabled;
            this.networkInfo = networkInfo;
            // With a null intent the cache is still refreshed but no callback fires.
            if (intent != null) {
                onConnectivityChanged(isConnectedNew, wifiEnabled);
            }
        }
    }

    public abstract void onConnectivityChanged(boolean isConnected, boolean isConnectedWiFi);

    public final boolean isConnected() {
        Logger logger = this.logger;
        INetworkUtils iNetworkUtils = this.networkUtils;
        if (logger != null) {
            StringBuilder sb = new StringBuilder("[mIsConnected:");
            sb.append(this.connected);
            sb.append("+ mIsConnectedWiFi:");
            sb.append(this.connectedWifi);
            sb.append("+ isMobileDataEnabled:");
            sb.append(iNetworkUtils.isMobileDataEnabled());
            sb.append("]");
            logger.debug(sb.toString(), null);
        }
        // Wi-Fi alone suffices; otherwise both the cached connection and the current mobile-data
        // setting are needed. Example: wifi=false, connected=true and mobile data off gives false.
        return this.connectedWifi || (iNetworkUtils.isMobileDataEnabled() && this.connected);
    }

    public final boolean isMobileDataOnly() {
        // True when connected, not on Wi-Fi, and mobile data is currently reported disabled.
        return !this.networkUtils.isMobileDataEnabled() && this.connected && !this.connectedWifi;
    }
}
