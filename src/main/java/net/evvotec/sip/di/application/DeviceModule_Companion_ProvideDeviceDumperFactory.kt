/*
 * Supplies a DeviceDumper: each get takes a Device from its provider and wraps it in a new dumper,
 * so which device the dumper sees depends on that provider.
 */
package net.evvotec.sip.di.application

import com.daldevo.devicedumper.DeviceDumper
import com.daldevo.devicedumper.device.Device
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DeviceModule_Companion_ProvideDeviceDumperFactory(
  private val deviceProvider: Provider<Device>,
) : Factory<DeviceDumper> {
  override fun get(): DeviceDumper {
    val device = deviceProvider.get()
    return DeviceDumper(device)
  }
}
