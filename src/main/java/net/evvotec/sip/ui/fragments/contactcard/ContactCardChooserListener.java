package net.evvotec.sip.ui.fragments.contactcard;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.Serializable;

import net.evvotec.sip.ui.dialogs.ItemChooserDialog;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber;

/**
 * Serves as both a chooser dialog listener and an activity result callback, and the action code
 * only affects onItemChosen.
 */
public final class ContactCardChooserListener implements ItemChooserDialog.IItemChooseListener, ActivityResultCallback {
    public final int action;
    public final ContactCardFragment fragment;

    public ContactCardChooserListener(ContactCardFragment contactCardFragment, int action) {
        this.action = action;
        this.fragment = contactCardFragment;
    }

    @Override // net.evvotec.sip.ui.dialogs.ItemChooserDialog.IItemChooseListener
    public void onItemChosen(Serializable serializable) {
        switch (this.action) {
            case 0:
                ContactCardFragment.onSmsNumberChosen(this.fragment, (ChoosablePhoneNumber) serializable);
                return;
            // Any action but 0 casts the chosen item to UiPhone, so any other Serializable type
            // throws ClassCastException.
            default:
                ContactCardFragment.onPhoneSelected(this.fragment, (UiPhone) serializable);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ContactCardFragment.onCropPhotoResult(this.fragment, (ActivityResult) result);
    }
}
