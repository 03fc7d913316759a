/*
 * Builds FeaturesRepository instances for Dagger from five providers: feature manager, feature
 * storage, user profile API, license storage and user licenses mapper. Each get call resolves
 * every provider and passes the results to the repository constructor in that order, producing a
 * new repository.
 */
package net.evvotec.sip.data.repository.features;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.UserProfileApi;
import net.evvotec.sip.data.datasource.storages.FeatureStorage;
import net.evvotec.sip.data.datasource.storages.LicenseStorage;
import net.evvotec.sip.data.model.feature.FeatureManager;
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturesRepository_Factory implements Factory<FeaturesRepository> {
    public final Provider featureManagerProvider;
    public final Provider featureStorageProvider;
    public final Provider licenseStorageProvider;
    public final Provider userLicensesMapperProvider;
    public final Provider userProfileApiProvider;

    /**
     * The third argument is the user profile API provider and the fourth is the license storage
     * provider. Callers must pass providers in this order, even though the fields are declared in
     * a different order.
     */
    public FeaturesRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.featureManagerProvider = provider;
        this.featureStorageProvider = provider2;
        this.userProfileApiProvider = provider3;
        this.licenseStorageProvider = provider4;
        this.userLicensesMapperProvider = provider5;
    }

    @Override
    public FeaturesRepository get() {
        // These casts are unchecked against the raw Provider type, so a misbound provider fails
        // here with a ClassCastException.
        FeatureManager featureManager = (FeatureManager) this.featureManagerProvider.get();
        FeatureStorage featureStorage = (FeatureStorage) this.featureStorageProvider.get();
        UserProfileApi userProfileApi = (UserProfileApi) this.userProfileApiProvider.get();
        LicenseStorage licenseStorage = (LicenseStorage) this.licenseStorageProvider.get();
        UserLicensesMapper userLicensesMapper = (UserLicensesMapper) this.userLicensesMapperProvider.get();
        // The argument order must match the FeaturesRepository constructor's parameter order.
        return new FeaturesRepository(featureManager, featureStorage, userProfileApi, licenseStorage, userLicensesMapper);
    }
}
