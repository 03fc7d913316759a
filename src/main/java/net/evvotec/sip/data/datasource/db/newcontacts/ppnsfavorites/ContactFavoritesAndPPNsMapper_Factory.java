/*
 * Dagger factory for ContactFavoritesAndPPNsMapper, which takes no dependencies, so one shared
 * factory instance is enough.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactFavoritesAndPPNsMapper_Factory implements Factory<ContactFavoritesAndPPNsMapper> {
  @Override
  public ContactFavoritesAndPPNsMapper get() {
    // Every get() still builds a new mapper; only the factory object is shared.
    return new ContactFavoritesAndPPNsMapper();
  }

  public static ContactFavoritesAndPPNsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens at the first
   * create() call. JVM class initialization runs that creation once, even with concurrent callers.
   */
  public static final class InstanceHolder {
    public static final ContactFavoritesAndPPNsMapper_Factory INSTANCE = new ContactFavoritesAndPPNsMapper_Factory();
  }
}
