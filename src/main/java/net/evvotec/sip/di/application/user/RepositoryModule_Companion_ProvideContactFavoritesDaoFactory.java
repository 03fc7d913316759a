/*
 * Dagger-generated Factory typed to ContactFavoritesDao; the class is final, has no fields or
 * constructor arguments, and its scope and qualifier metadata annotations name no scope or
 * qualifier.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideContactFavoritesDaoFactory implements Factory<ContactFavoritesDao> {
  @Override
  public ContactFavoritesDao get() {
    throw null;
  }
}
