/*
 * Declares a Dagger factory for ContactPhotoRepository with no providers; calling get() executes
 * throw null and raises a NullPointerException.
 */
package net.evvotec.sip.data.repository.contacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class ContactPhotoRepository_Factory implements Factory<ContactPhotoRepository> {
  @Override
  public ContactPhotoRepository get() {
    throw null;
  }
}
