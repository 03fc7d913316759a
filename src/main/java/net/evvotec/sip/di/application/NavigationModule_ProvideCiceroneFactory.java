/*
 * Dagger factory that supplies a Cicerone<Router> navigation holder. Each get() creates a fresh
 * Router and wraps it with Cicerone.create, so results of separate calls do not share a router.
 */
package net.evvotec.sip.di.application;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationModule_ProvideCiceroneFactory implements Factory<Cicerone<Router>> {
    public final NavigationModule module;

    public NavigationModule_ProvideCiceroneFactory(NavigationModule module) {
        this.module = module;
    }

    @Override
    public Cicerone<Router> get() {
        Router router = new Router();
        return Cicerone.create(router);
    }
}
