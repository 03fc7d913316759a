/*
 * Builds CallConnectionRepository for Dagger from five providers: audio stream handling,
 * Bluetooth, wired headphones, the platform AudioManager and a hardware data mapper. The providers
 * are stored at construction and resolved only inside get. Each repository therefore receives
 * whatever those providers return at that moment, and this factory keeps no instance.
 */
package net.evvotec.anymeeting.meeting.data.repository;

import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.data.datasource.hardware.AudioStreamManager;
import net.evvotec.anymeeting.meeting.data.datasource.hardware.bluetooth.BluetoothUtil;
import net.evvotec.anymeeting.meeting.data.datasource.hardware.wired.WiredHeadphonesUtil;
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallConnectionRepository_Factory implements Factory<CallConnectionRepository> {
  public final Provider<AudioStreamManager> audioStreamManagerProvider;

  public final Provider<BluetoothUtil> bluetoothUtilProvider;

  public final Provider<WiredHeadphonesUtil> wiredHeadphonesUtilProvider;

  public final Provider<AudioManager> audioManagerProvider;

  public final Provider<HardwareDataMapper> hardwareDataMapperProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory does not create
   * any dependency.
   */
  public CallConnectionRepository_Factory(Provider<AudioStreamManager> audioStreamManagerProvider,
      Provider<BluetoothUtil> bluetoothUtilProvider,
      Provider<WiredHeadphonesUtil> wiredHeadphonesUtilProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<HardwareDataMapper> hardwareDataMapperProvider) {
    this.audioStreamManagerProvider = audioStreamManagerProvider;
    this.bluetoothUtilProvider = bluetoothUtilProvider;
    this.wiredHeadphonesUtilProvider = wiredHeadphonesUtilProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.hardwareDataMapperProvider = hardwareDataMapperProvider;
  }

  @Override
  public CallConnectionRepository get() {
    // Arguments follow the repository constructor's parameter order. Each provider is called once
    // per get, and a new repository is returned every time.
    return new CallConnectionRepository(audioStreamManagerProvider.get(), bluetoothUtilProvider.get(), wiredHeadphonesUtilProvider.get(), audioManagerProvider.get(), hardwareDataMapperProvider.get());
  }
}
