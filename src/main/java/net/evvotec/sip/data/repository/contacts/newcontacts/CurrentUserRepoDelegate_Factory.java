/*
 * Declares a Dagger factory for CurrentUserRepoDelegate with no providers; its get() executes
 * throw null, so each call raises a NullPointerException.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class CurrentUserRepoDelegate_Factory implements Factory<CurrentUserRepoDelegate> {
  @Override
  public CurrentUserRepoDelegate get() {
    throw null;
  }
}
