/*
 * Dagger subcomponent for voicemail forwarding, built from ForwardVoicemailModule under
 * ForwardVoicemailScope. Its single method fills the injected fields of a
 * ForwardVoicemailPresenter the caller has already created.
 */
package net.evvotec.sip.di.application.user.fwdvoicemail;

import dagger.Subcomponent;

import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter;

@Subcomponent(modules = {ForwardVoicemailModule.class})
@ForwardVoicemailScope
public interface ForwardVoicemailComponent {
    void injectForwardVoicemailPresenter(ForwardVoicemailPresenter forwardVoicemailPresenter);
}
