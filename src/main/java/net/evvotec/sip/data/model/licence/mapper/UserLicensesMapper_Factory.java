/*
 * Dagger factory for UserLicensesMapper: get builds a new mapper on each call, and create always
 * returns one shared factory instance.
 */
package net.evvotec.sip.data.model.licence.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserLicensesMapper_Factory implements Factory<UserLicensesMapper> {
  public static UserLicensesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public UserLicensesMapper get() {
    return new UserLicensesMapper();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example through the
   * first create call.
   */
  public static final class InstanceHolder {
    public static final UserLicensesMapper_Factory INSTANCE = new UserLicensesMapper_Factory();
  }
}
