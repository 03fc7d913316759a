/*
 * Supplies the Device as an AndroidDevice built from the provided Context, with a permission
 * helper over that same Context. Every get creates new objects, both the device and its helper.
 */
package net.evvotec.sip.di.application

import android.content.Context
import com.daldevo.devicedumper.PermissionHelperImplementation
import com.daldevo.devicedumper.device.AndroidDevice
import com.daldevo.devicedumper.device.Device
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DeviceModule_Companion_ProvideDeviceFactory(
  private val contextProvider: Provider<Context>,
) : Factory<Device> {
  override fun get(): Device {
    val context = contextProvider.get()
    return AndroidDevice(context, PermissionHelperImplementation(context))
  }
}
