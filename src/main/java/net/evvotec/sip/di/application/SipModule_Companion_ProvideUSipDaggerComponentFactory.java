/*
 * A Dagger factory assembles the USip SDK component. get() fetches the network handler and the app
 * logger from their providers and starts from the builder's defaults. It then sets the logger, the
 * handler and a timeout before building. Each call builds a new component.
 */
package net.evvotec.sip.di.application;

import com.daldevo.usip.sdk.di.DaggerUSipComponent;
import com.daldevo.usip.sdk.di.USipComponent;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import net.evvotec.sip.sip.usip.USipAppLogger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class SipModule_Companion_ProvideUSipDaggerComponentFactory implements Factory<USipComponent> {
  private final Provider<NetworkConnectionHandler> handlerProvider;

  private final Provider<USipAppLogger> loggerProvider;

  public SipModule_Companion_ProvideUSipDaggerComponentFactory(
      Provider<NetworkConnectionHandler> handlerProvider, Provider<USipAppLogger> loggerProvider) {
    this.handlerProvider = handlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public USipComponent get() {
    NetworkConnectionHandler handler = handlerProvider.get();
    USipAppLogger logger = loggerProvider.get();
    USipComponent.Builder builder = DaggerUSipComponent.builder();
    // The defaults are applied before the explicit setters below.
    builder.useDefaults();
    builder.setAppLogger(logger);
    builder.setNetworkConnectionHandler(handler);
    // TimeUnit.SECONDS.toMillis(30L) gives 30000, so the timeout is passed in milliseconds.
    builder.setTimeout(TimeUnit.SECONDS.toMillis(30L));
    USipComponent component = builder.build();
    // The check throws a NullPointerException if the builder returned null, instead of handing
    // null to the graph.
    return Preconditions.checkNotNullFromProvides(component);
  }
}
