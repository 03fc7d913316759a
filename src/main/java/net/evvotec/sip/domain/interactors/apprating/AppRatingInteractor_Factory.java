/*
 * Dagger factory type for AppRatingInteractor; it declares no providers, keeps no state and
 * carries empty scope and qualifier metadata.
 */
package net.evvotec.sip.domain.interactors.apprating;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRatingInteractor_Factory implements Factory<AppRatingInteractor> {

    @Override
    public AppRatingInteractor get() {
        throw null;
    }
}
