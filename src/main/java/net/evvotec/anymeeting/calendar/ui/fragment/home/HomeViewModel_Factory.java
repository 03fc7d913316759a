/*
 * Factory for HomeViewModel, with empty scope and qualifier metadata. It takes no constructor
 * arguments and holds no fields.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
