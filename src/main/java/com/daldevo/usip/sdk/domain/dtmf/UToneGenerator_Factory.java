/*
 * Dagger-generated factory typed to UToneGenerator; it holds no providers or other state.
 */
package com.daldevo.usip.sdk.domain.dtmf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UToneGenerator_Factory implements Factory<UToneGenerator> {
  @Override
  public UToneGenerator get() {
    throw null;
  }
}
