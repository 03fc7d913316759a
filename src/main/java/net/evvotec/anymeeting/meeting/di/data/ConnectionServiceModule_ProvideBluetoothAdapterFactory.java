/*
 * A Dagger factory typed to BluetoothManager. Unlike the other factories here, it keeps no module
 * field and has no constructor, so it is built with no arguments.
 */
package net.evvotec.anymeeting.meeting.di.data;

import android.bluetooth.BluetoothManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ConnectionServiceModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothManager> {
    @Override
    public BluetoothManager get() {
        throw null;
    }
}
