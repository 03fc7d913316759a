/*
 * Sets the single injected field of a CropPhotoActivityPresenter, its ICropPhotoInteractor, from a
 * provider stored at construction. injectMembers calls get() once per call and assigns the value
 * through the static helper, which can also be used on its own.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.contact.ICropPhotoInteractor;

@DaggerGenerated
@QualifierMetadata
public final class CropPhotoActivityPresenter_MembersInjector implements MembersInjector<CropPhotoActivityPresenter> {
    private final Provider<ICropPhotoInteractor> cropPhotoInteractorProvider;

    public CropPhotoActivityPresenter_MembersInjector(Provider<ICropPhotoInteractor> cropPhotoInteractorProvider) {
        this.cropPhotoInteractorProvider = cropPhotoInteractorProvider;
    }

    @Override
    public void injectMembers(CropPhotoActivityPresenter instance) {
        injectCropPhotoInteractor(instance, cropPhotoInteractorProvider.get());
    }

    /**
     * The value is stored without a null check.
     */
    public static void injectCropPhotoInteractor(CropPhotoActivityPresenter instance, ICropPhotoInteractor cropPhotoInteractor) {
        instance.cropPhotoInteractor = cropPhotoInteractor;
    }
}
