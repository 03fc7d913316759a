/*
 * Dagger factory that returns a newly constructed RejectedCallsRepository on each get(); the
 * repository takes no constructor arguments.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RejectedCallsRepository_Factory implements Factory<RejectedCallsRepository> {
  @Override
  public RejectedCallsRepository get() {
    return new RejectedCallsRepository();
  }

  /**
   * Returns the single shared factory from InstanceHolder; it keeps no state, so every caller can
   * use the same instance.
   */
  public static RejectedCallsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final RejectedCallsRepository_Factory INSTANCE = new RejectedCallsRepository_Factory();
  }
}
