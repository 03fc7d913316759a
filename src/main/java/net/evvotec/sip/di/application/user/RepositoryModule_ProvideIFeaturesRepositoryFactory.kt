/*
 * Builds the IFeaturesRepository binding as a FeaturesRepository fed by the feature manager,
 * feature storage, the user profile API, license storage and a user licenses mapper. Each
 * dependency is looked up from its provider only when get runs, and every call constructs a
 * separate repository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.UserProfileApi
import net.evvotec.sip.data.datasource.storages.FeatureStorage
import net.evvotec.sip.data.datasource.storages.LicenseStorage
import net.evvotec.sip.data.model.feature.FeatureManager
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIFeaturesRepositoryFactory(
    private val module: RepositoryModule,
    private val featureManager: Provider<FeatureManager>,
    private val featureStorage: Provider<FeatureStorage>,
    private val userProfileApi: Provider<UserProfileApi>,
    private val licenseStorage: Provider<LicenseStorage>,
    private val userLicensesMapper: Provider<UserLicensesMapper>
) : Factory<IFeaturesRepository> {

    /**
     * Argument order must match the FeaturesRepository constructor: manager, feature storage,
     * profile API, license storage, then mapper.
     */
    override fun get(): IFeaturesRepository =
        FeaturesRepository(
            featureManager.get(), featureStorage.get(),
            userProfileApi.get(), licenseStorage.get(), userLicensesMapper.get()
        )
}
