package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CropPhotoActivityPresenter_MembersInjector implements MembersInjector<CropPhotoActivityPresenter> {
}
