/*
 * Dagger-generated Factory typed to ContactCurrentUserDao; it is a final class with no fields or
 * constructor arguments, and its scope and qualifier metadata annotations carry no values.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.currentuser.ContactCurrentUserDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideContactCurrentUserDaoFactory implements Factory<ContactCurrentUserDao> {
  @Override
  public ContactCurrentUserDao get() {
    throw null;
  }
}
