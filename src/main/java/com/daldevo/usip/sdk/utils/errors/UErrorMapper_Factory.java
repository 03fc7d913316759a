/*
 * Builds a UErrorMapper around a DefaultPjSipErrorMapper that it constructs directly rather than
 * through a provider, so each get yields a new pair.
 */
package com.daldevo.usip.sdk.utils.errors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UErrorMapper_Factory implements Factory<UErrorMapper> {
  @Override
  public UErrorMapper get() {
    return new UErrorMapper(new DefaultPjSipErrorMapper());
  }
}
