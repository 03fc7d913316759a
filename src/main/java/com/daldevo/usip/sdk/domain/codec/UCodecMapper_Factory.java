/*
 * Produces a UCodecMapper for Dagger and passes it whatever CodecsProvider the injected provider
 * returns.
 */
package com.daldevo.usip.sdk.domain.codec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCodecMapper_Factory implements Factory<UCodecMapper> {
  public final Provider<CodecsProvider> codecsProvider;

  public UCodecMapper_Factory(Provider<CodecsProvider> codecsProvider) {
    this.codecsProvider = codecsProvider;
  }

  @Override
  public final UCodecMapper get() {
    // A new mapper is built on each get, and the codecs provider's binding decides whether its
    // input is shared.
    return new UCodecMapper(codecsProvider.get());
  }
}
