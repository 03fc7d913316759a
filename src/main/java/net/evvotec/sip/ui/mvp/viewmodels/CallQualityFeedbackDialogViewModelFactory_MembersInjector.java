package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector type for this factory. Its body is empty, with no injection code.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallQualityFeedbackDialogViewModelFactory_MembersInjector implements MembersInjector<CallQualityFeedbackDialogViewModelFactory> {
}
