/*
 * Factory for FirebirdApi, with empty scope and qualifier metadata and no constructor arguments,
 * so nothing is stored between calls; get is the only member.
 */
package net.evvotec.anymeeting.calendar.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideFirebirdApiFactory implements Factory<FirebirdApi> {
  @Override
  public FirebirdApi get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
