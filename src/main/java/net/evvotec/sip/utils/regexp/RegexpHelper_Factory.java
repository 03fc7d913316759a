/*
 * Dagger factory that creates a fresh RegexpHelper on each get(), while create() returns one
 * shared factory kept in InstanceHolder and built when that class is first initialized.
 */
package net.evvotec.sip.utils.regexp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegexpHelper_Factory implements Factory<RegexpHelper> {
  @Override
  public RegexpHelper get() {
    return new RegexpHelper();
  }

  public static RegexpHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final RegexpHelper_Factory INSTANCE = new RegexpHelper_Factory();
  }
}
