/*
 * Dagger subcomponent for the contact screens, built from ContactModule and marked with
 * ContactScope, so bindings carrying that scope get one instance per component. Its
 * members-injection methods fill the injected fields of the contact card, status message and
 * presence selection screens, and of the contact-edit and photo-crop presenters. The caller
 * creates those objects itself and must call the matching inject method before it reads their
 * injected fields.
 */
package net.evvotec.sip.di.application.user.contact;

import dagger.Subcomponent;

import net.evvotec.sip.ui.ContactCardActivity;
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment;
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment;
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment;
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter;
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter;

@Subcomponent(modules = {ContactModule.class})
@ContactScope
public interface ContactComponent {
    void injectConferenceBridgeEditPresenter(ConferenceBridgeEditPresenter conferenceBridgeEditPresenter);

    void injectContactCardActivity(ContactCardActivity contactCardActivity);

    void injectContactCardFragment(ContactCardFragment contactCardFragment);

    void injectContactCardFragmentPresenter(ContactCardFragmentPresenter contactCardFragmentPresenter);

    void injectCropPhotoActivityPresenter(CropPhotoActivityPresenter cropPhotoActivityPresenter);

    void injectEditStatusMessageFragment(EditStatusMessageFragment editStatusMessageFragment);

    void injectPersonalContactEditPresenter(PersonalContactEditPresenter personalContactEditPresenter);

    void injectPresenceStatusSelectionFragment(PresenceStatusSelectionFragment presenceStatusSelectionFragment);
}
