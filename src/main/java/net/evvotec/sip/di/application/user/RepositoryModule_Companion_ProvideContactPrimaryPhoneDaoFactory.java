/*
 * Dagger-generated Factory typed to ContactPPNsDao; the final class keeps no fields, takes no
 * constructor arguments, and its scope and qualifier metadata annotations are empty.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactPPNsDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideContactPrimaryPhoneDaoFactory implements Factory<ContactPPNsDao> {
  @Override
  public ContactPPNsDao get() {
    throw null;
  }
}
