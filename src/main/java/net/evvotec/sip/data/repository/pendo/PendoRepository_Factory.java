/*
 * Dagger factory with no dependencies: create() hands out one shared factory instance, and that
 * instance's get() builds a new repository on each call.
 */
package net.evvotec.sip.data.repository.pendo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PendoRepository_Factory implements Factory<PendoRepository> {
  @Override
  public PendoRepository get() {
    return new PendoRepository();
  }

  public static PendoRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The holder class is initialized on the first use of INSTANCE, which the JVM does once and
  // thread-safely.
  public static final class InstanceHolder {
    public static final PendoRepository_Factory INSTANCE = new PendoRepository_Factory();
  }
}
