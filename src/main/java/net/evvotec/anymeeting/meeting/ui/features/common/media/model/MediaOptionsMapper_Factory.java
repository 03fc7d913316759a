/*
 * Exposes MediaOptionsMapper to Dagger through the Factory interface; the class holds no providers
 * or other state of its own.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaOptionsMapper_Factory implements Factory<MediaOptionsMapper> {
  @Override
  public MediaOptionsMapper get() {
    throw null;
  }
}
