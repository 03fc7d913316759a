/*
 * Declares a Dagger Factory for BlockedPhoneNumbersDao with no constructor inputs; its get() body
 * is throw null, so each call raises a NullPointerException.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumbersDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideBlockedPhoneNumbersDaoFactory implements Factory<BlockedPhoneNumbersDao> {
  @Override
  public BlockedPhoneNumbersDao get() {
    throw null;
  }
}
