/*
 * Dagger factory for ShowMessageNotificationUseCaseImpl.NotificationContentFactory. It has no
 * dependencies, so one shared factory instance serves every request.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory implements Factory<ShowMessageNotificationUseCaseImpl.NotificationContentFactory> {
  @Override
  public ShowMessageNotificationUseCaseImpl.NotificationContentFactory get() {
    // The factory is shared, but each call still returns a new NotificationContentFactory.
    return new ShowMessageNotificationUseCaseImpl.NotificationContentFactory();
  }

  public static ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * INSTANCE is created when create() first touches this nested class, and JVM class
   * initialization makes that happen once.
   */
  public static final class InstanceHolder {
    public static final ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory INSTANCE = new ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory();
  }
}
