/*
 * Declares a Dagger Factory for BlockedPhoneNumbersDatabase holding no providers; get() executes
 * throw null, and Java raises a NullPointerException instead of returning a value.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideBlockedPhoneNumbersDatabaseFactory implements Factory<BlockedPhoneNumbersDatabase> {
  @Override
  public BlockedPhoneNumbersDatabase get() {
    throw null;
  }
}
