/*
 * Dagger factory for a use case that needs no dependencies. One shared factory object serves all
 * requests, while each get() still builds a new use case.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata
public final class ApplyParticipantRestrictionsToChatUseCaseImpl_Factory implements Factory<ApplyParticipantRestrictionsToChatUseCaseImpl> {
  public static ApplyParticipantRestrictionsToChatUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public ApplyParticipantRestrictionsToChatUseCaseImpl get() {
    return new ApplyParticipantRestrictionsToChatUseCaseImpl();
  }

  // Holder class: the JVM creates INSTANCE only when this class is first used. Class
  // initialization makes that thread-safe without explicit locks.
  public static final class InstanceHolder {
    public static final ApplyParticipantRestrictionsToChatUseCaseImpl_Factory INSTANCE = new ApplyParticipantRestrictionsToChatUseCaseImpl_Factory();
  }
}
