package net.evvotec.sip.ui.mvp.presenters.fwdvoicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for ForwardVoicemailPresenter. It declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class ForwardVoicemailPresenter_MembersInjector implements MembersInjector<ForwardVoicemailPresenter> {
}
