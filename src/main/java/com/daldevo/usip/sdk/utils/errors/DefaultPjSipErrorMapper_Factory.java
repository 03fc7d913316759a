/*
 * Supplies new DefaultPjSipErrorMapper instances to Dagger with no dependencies, and keeps one
 * stateless factory object in a nested holder class.
 */
package com.daldevo.usip.sdk.utils.errors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultPjSipErrorMapper_Factory implements Factory<DefaultPjSipErrorMapper> {
  @Override
  public DefaultPjSipErrorMapper get() {
    return new DefaultPjSipErrorMapper();
  }

  /**
   * The JVM initialises INSTANCE lazily, on first access to this nested class.
   */
  public static final class InstanceHolder {
    public static final DefaultPjSipErrorMapper_Factory INSTANCE = new DefaultPjSipErrorMapper_Factory();
  }
}
