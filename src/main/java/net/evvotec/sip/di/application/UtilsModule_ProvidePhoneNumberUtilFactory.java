/*
 * Supplies libphonenumber's PhoneNumberUtil.
 */
package net.evvotec.sip.di.application;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  public final UtilsModule module;

  public UtilsModule_ProvidePhoneNumberUtilFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberUtil get() {
    // getInstance returns the library's shared instance, so every call yields the same object even
    // though this factory keeps no field for it.
    PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    // Checked for null like the other provided values.
    Preconditions.checkNotNullFromProvides(util);
    return util;
  }
}
