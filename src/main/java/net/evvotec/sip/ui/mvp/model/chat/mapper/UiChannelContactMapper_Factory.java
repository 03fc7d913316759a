/*
 * Dagger factory type for UiChannelContactMapper. It holds no fields or dependencies, and its get
 * yields no mapper.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiChannelContactMapper_Factory implements Factory<UiChannelContactMapper> {
  @Override
  public UiChannelContactMapper get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
