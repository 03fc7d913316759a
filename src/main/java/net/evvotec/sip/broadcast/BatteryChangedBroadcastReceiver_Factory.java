/*
 * Supplies BatteryChangedBroadcastReceiver instances: each get call builds a new receiver with its
 * no-argument constructor. create always returns the one shared factory kept in InstanceHolder,
 * which Java initializes on the first access to that nested class.
 */
package net.evvotec.sip.broadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatteryChangedBroadcastReceiver_Factory implements
    Factory<BatteryChangedBroadcastReceiver> {
  @Override
  public BatteryChangedBroadcastReceiver get() {
    return new BatteryChangedBroadcastReceiver();
  }

  public static BatteryChangedBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BatteryChangedBroadcastReceiver_Factory INSTANCE = new BatteryChangedBroadcastReceiver_Factory();
  }
}
