/*
 * Supplies the FavoritesPPNsWrapper that the contact gateway exposes. Each get() call reads the
 * gateway from its provider and then reads its favoritesPPNsWrapper property, rejecting a null
 * result.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.FavoritesPPNsWrapper
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.IContactGateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideFavoritesApiFactory(
  @JvmField val contactGatewayProvider: Provider<IContactGateway>
) : Factory<FavoritesPPNsWrapper> {
  public override fun `get`(): FavoritesPPNsWrapper {
    val contactGateway: IContactGateway = contactGatewayProvider.get()
    // The wrapper is taken from the gateway rather than constructed, so its lifetime follows
    // whatever the gateway holds.
    val wrapper: FavoritesPPNsWrapper = contactGateway.favoritesPPNsWrapper
    // Throws a NullPointerException if the gateway's property is null, keeping null out of
    // injected code.
    Preconditions.checkNotNullFromProvides(wrapper)
    return wrapper
  }
}
