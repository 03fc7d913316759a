/*
 * Dagger-generated Factory typed to ContactCommonDao; the class is final, holds no fields and has
 * no constructor parameters, and its scope and qualifier metadata annotations list nothing.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactCommonDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideContactCommonDaoFactory implements Factory<ContactCommonDao> {
  @Override
  public ContactCommonDao get() {
    throw null;
  }
}
