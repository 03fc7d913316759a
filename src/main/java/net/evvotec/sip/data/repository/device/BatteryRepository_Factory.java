/*
 * Builds BatteryRepository instances for Dagger from a BatteryManager and a battery broadcast
 * receiver. The BatteryManager comes from its provider, while the receiver is constructed directly
 * inside get.
 */
package net.evvotec.sip.data.repository.device;

import android.os.BatteryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.broadcast.BatteryChangedBroadcastReceiver;
import net.evvotec.sip.broadcast.BatteryChangedBroadcastReceiver_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatteryRepository_Factory implements Factory<BatteryRepository> {
    public final Provider batteryManagerProvider;

    public BatteryRepository_Factory(Provider provider, BatteryChangedBroadcastReceiver_Factory receiverFactory) {
        this.batteryManagerProvider = provider;
    }

    @Override
    public BatteryRepository get() {
        BatteryManager batteryManager = (BatteryManager) this.batteryManagerProvider.get();
        // A fresh receiver is created on every get call, so no two repositories built here share
        // one receiver.
        BatteryChangedBroadcastReceiver batteryChangedBroadcastReceiver = new BatteryChangedBroadcastReceiver();
        return new BatteryRepository(batteryManager, batteryChangedBroadcastReceiver);
    }
}
