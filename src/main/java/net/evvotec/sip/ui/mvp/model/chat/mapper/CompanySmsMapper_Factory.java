/*
 * Dagger factory type for CompanySmsMapper. It holds no fields or dependencies, and its get
 * produces no mapper instance.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompanySmsMapper_Factory implements Factory<CompanySmsMapper> {
  @Override
  public CompanySmsMapper get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
