/*
 * Dagger factory entry for CountryCodeChangeInteractor; it declares no providers and its get()
 * takes no dependencies.
 */
package net.evvotec.sip.domain.interactors.contactsearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CountryCodeChangeInteractor_Factory implements Factory<CountryCodeChangeInteractor> {
  @Override
  public final CountryCodeChangeInteractor get() {
    throw null;
  }
}
