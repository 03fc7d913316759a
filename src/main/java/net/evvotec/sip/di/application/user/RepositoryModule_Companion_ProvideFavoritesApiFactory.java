/*
 * Dagger-generated Factory typed to FavoritesPPNsWrapper; it is a final class with no fields or
 * constructor parameters, and its scope and qualifier metadata annotations list nothing.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_Companion_ProvideFavoritesApiFactory implements Factory<FavoritesPPNsWrapper> {
  @Override
  public FavoritesPPNsWrapper get() {
    throw null;
  }
}
