/*
 * Dagger factory declared for BlockedNumberRepository; it takes no providers, and get() is its
 * only member.
 */
package net.evvotec.sip.data.repository.block;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedNumberRepository_Factory implements Factory<BlockedNumberRepository> {
  @Override
  public BlockedNumberRepository get() {
    throw null;
  }
}
