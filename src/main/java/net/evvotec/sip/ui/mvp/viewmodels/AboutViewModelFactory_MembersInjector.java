/*
 * Fills four fields of an existing AboutViewModelFactory: the Android Resources, the
 * ClipboardManager, the analytics object and the about interactor. The constructor stores one
 * provider for each field. injectMembers takes one value from every provider and passes it to that
 * field's static setter, in the order resources, clipboard, analytics, interactor. Any setter can
 * be called alone to set just its field.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import android.content.ClipboardManager;
import android.content.res.Resources;
import com.daldevo.uanalytics.IAnalytics;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.about.IAboutInteractor;

/**
 * Dagger-generated injector: sets each injected member of AboutViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class AboutViewModelFactory_MembersInjector implements MembersInjector<AboutViewModelFactory> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<ClipboardManager> clipboardManagerProvider;
  private final Provider<IAnalytics> analyticsProvider;
  private final Provider<IAboutInteractor> aboutInteractorProvider;

  /**
   * The four providers are held as given and not read until injectMembers runs.
   */
  public AboutViewModelFactory_MembersInjector(Provider<Resources> resourcesProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<IAnalytics> analyticsProvider, Provider<IAboutInteractor> aboutInteractorProvider) {
    this.resourcesProvider = resourcesProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.aboutInteractorProvider = aboutInteractorProvider;
  }

  @Override
  public void injectMembers(AboutViewModelFactory instance) {
    // Steps run in this order. A failure in, say, the analytics provider leaves resources and
    // clipboardManager set, and leaves aboutInteractor untouched.
    injectResources(instance, resourcesProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAboutInteractor(instance, aboutInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory.resources")
  public static void injectResources(AboutViewModelFactory instance, Resources resources) {
    // Plain field write, so the factory's resources field must not be private.
    instance.resources = resources;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory.clipboardManager")
  public static void injectClipboardManager(AboutViewModelFactory instance, ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory.analytics")
  public static void injectAnalytics(AboutViewModelFactory instance, IAnalytics analytics) {
    // Stores the argument unchanged, null included, replacing any earlier value.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.AboutViewModelFactory.aboutInteractor")
  public static void injectAboutInteractor(AboutViewModelFactory instance, IAboutInteractor aboutInteractor) {
    instance.aboutInteractor = aboutInteractor;
  }
}
