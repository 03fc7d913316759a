/*
 * Dagger factory that returns a freshly constructed VoicemailSettingsDataMapper each time get()
 * runs; it takes no constructor arguments.
 */
package net.evvotec.sip.data.model.voicemail.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoicemailSettingsDataMapper_Factory implements Factory<VoicemailSettingsDataMapper> {
  @Override
  public VoicemailSettingsDataMapper get() {
    return new VoicemailSettingsDataMapper();
  }

  /**
   * Gives every caller the same stateless factory from InstanceHolder instead of allocating one
   * per request, while get() still builds a new mapper.
   */
  public static VoicemailSettingsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The single factory instance is created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final VoicemailSettingsDataMapper_Factory INSTANCE = new VoicemailSettingsDataMapper_Factory();
  }
}
