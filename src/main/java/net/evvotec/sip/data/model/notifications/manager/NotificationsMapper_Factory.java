package net.evvotec.sip.data.model.notifications.manager;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.model.call.CallForwardingMapper;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsMapper_Factory implements Factory<NotificationsMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationsDataMapper> notificationsDataMapperProvider;

  private final Provider<CallForwardingMapper> callForwardingMapperProvider;

  public NotificationsMapper_Factory(Provider<Context> contextProvider, Provider<NotificationsDataMapper> notificationsDataMapperProvider, Provider<CallForwardingMapper> callForwardingMapperProvider) {
    this.contextProvider = contextProvider;
    this.notificationsDataMapperProvider = notificationsDataMapperProvider;
    this.callForwardingMapperProvider = callForwardingMapperProvider;
  }

  @Override
  public NotificationsMapper get() {
    return newInstance(contextProvider.get(), notificationsDataMapperProvider.get(), callForwardingMapperProvider.get());
  }

  public static NotificationsMapper_Factory create(Provider<Context> contextProvider, Provider<NotificationsDataMapper> notificationsDataMapperProvider, Provider<CallForwardingMapper> callForwardingMapperProvider) {
    return new NotificationsMapper_Factory(contextProvider, notificationsDataMapperProvider, callForwardingMapperProvider);
  }

  public static NotificationsMapper newInstance(Context context, NotificationsDataMapper notificationsDataMapper, CallForwardingMapper callForwardingMapper) {
    return new NotificationsMapper(context, notificationsDataMapper, callForwardingMapper);
  }
}
