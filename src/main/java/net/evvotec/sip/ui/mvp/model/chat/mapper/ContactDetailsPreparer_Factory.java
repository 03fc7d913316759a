/*
 * Dagger factory for ContactDetailsPreparer, which needs no dependencies. A single factory
 * instance is reached through create, and each get builds a new preparer.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactDetailsPreparer_Factory implements Factory<ContactDetailsPreparer> {
  @Override
  public ContactDetailsPreparer get() {
    return new ContactDetailsPreparer();
  }

  /**
   * Returns the holder's static instance, created on first access to InstanceHolder.
   */
  public static ContactDetailsPreparer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ContactDetailsPreparer_Factory INSTANCE = new ContactDetailsPreparer_Factory();
  }
}
