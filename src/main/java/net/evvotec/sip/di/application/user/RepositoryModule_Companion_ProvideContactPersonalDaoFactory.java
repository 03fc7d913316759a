/*
 * Dagger-generated Factory typed to ContactPersonalDao; it is final and stateless, with no fields
 * or constructor parameters, and its scope and qualifier metadata annotations hold no values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideContactPersonalDaoFactory implements Factory<ContactPersonalDao> {
  @Override
  public ContactPersonalDao get() {
    throw null;
  }
}
