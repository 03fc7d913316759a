/*
 * Dagger factory class for AttachmentsRepository with scope and qualifier metadata; it declares no
 * provider fields or injected dependencies.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttachmentsRepository_Factory implements Factory<AttachmentsRepository> {
  @Override
  public final AttachmentsRepository get() {
    throw null;
  }
}
