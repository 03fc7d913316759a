/*
 * Dagger factory class for MessagingConnectionRepository, annotated with scope and qualifier
 * metadata, with no provider fields or constructor.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingConnectionRepository_Factory implements Factory<MessagingConnectionRepository> {
  @Override
  public final MessagingConnectionRepository get() {
    throw null;
  }
}
