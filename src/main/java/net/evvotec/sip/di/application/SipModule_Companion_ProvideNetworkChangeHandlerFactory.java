/*
 * A Dagger factory produces a NetworkConnectionHandler by wrapping the injected Context in a
 * UNetworkConnectionHandler. Each get() call fetches the Context from its provider and builds a
 * new handler, and the factory keeps no instance of its own.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;
import com.daldevo.usip.sdk.utils.network.UNetworkConnectionHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class SipModule_Companion_ProvideNetworkChangeHandlerFactory implements Factory<NetworkConnectionHandler> {
  private final Provider<Context> contextProvider;

  public SipModule_Companion_ProvideNetworkChangeHandlerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionHandler get() {
    Context context = contextProvider.get();
    // The concrete UNetworkConnectionHandler is returned under the NetworkConnectionHandler type.
    return new UNetworkConnectionHandler(context);
  }
}
