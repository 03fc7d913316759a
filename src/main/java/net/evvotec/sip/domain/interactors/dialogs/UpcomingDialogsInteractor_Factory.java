/*
 * Dagger factory that builds an UpcomingDialogsInteractor on each get() call from two providers:
 * the dialogs preferences storage and the call-quality-feedback use case.
 */
package net.evvotec.sip.domain.interactors.dialogs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs;
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpcomingDialogsInteractor_Factory implements Factory<UpcomingDialogsInteractor> {
  /**
   * Source of the DialogsPrefs passed as the interactor's first constructor argument.
   */
  public final Provider<DialogsPrefs> prefsProvider;

  /**
   * Source of the IsCallQualityFeedbackEnabled use case, passed as the second argument.
   */
  public final Provider<IsCallQualityFeedbackEnabled> enabledProvider;

  public UpcomingDialogsInteractor_Factory(Provider<DialogsPrefs> prefsProvider,
      Provider<IsCallQualityFeedbackEnabled> enabledProvider) {
    this.prefsProvider = prefsProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public final UpcomingDialogsInteractor get() {
    // Providers are resolved in constructor order; every call yields a new interactor.
    return new UpcomingDialogsInteractor(prefsProvider.get(), enabledProvider.get());
  }
}
