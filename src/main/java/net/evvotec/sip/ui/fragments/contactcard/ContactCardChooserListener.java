/*
 * Routes the results of the contact card's pickers back to ContactCardFragment's presenter. One
 * instance can serve as a chooser-dialog callback or as an activity-result callback. The action
 * code fixed at construction decides what a chosen item triggers.
 */
package net.evvotec.sip.ui.fragments.contactcard;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.Serializable;

import net.evvotec.sip.ui.dialogs.ItemChooserDialog;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber;

public final class ContactCardChooserListener implements ItemChooserDialog.IItemChooseListener, ActivityResultCallback {
    /**
     * Selects the branch in onItemChosen: 0 opens an SMS chat with the chosen number, and any
     * other value starts a call.
     */
    public final int action;
    public final ContactCardFragment fragment;

    public ContactCardChooserListener(ContactCardFragment contactCardFragment, int action) {
        this.action = action;
        this.fragment = contactCardFragment;
    }

    @Override // net.evvotec.sip.ui.dialogs.ItemChooserDialog.IItemChooseListener
    public void onItemChosen(Serializable serializable) {
        // The item's runtime type must match the action: action 0 expects a ChoosablePhoneNumber
        // and every other action a UiPhone, so a mismatch throws ClassCastException.
        switch (this.action) {
            case 0:
                this.fragment.contactCardFragmentPresenter.navigateToSmsChat(((ChoosablePhoneNumber) serializable).getNumber());
                return;
            default:
                UiPhone phone = (UiPhone) serializable;
                // The UiPhone's DTMF string is passed along with the number.
                this.fragment.contactCardFragmentPresenter.startCall(phone.getNumber(), phone.getDtmf());
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // RESULT_OK forwards the returned image path, and code 3 reports an unsupported avatar
        // format; RESULT_CANCELED and any other code are ignored.
        switch (activityResult.getResultCode()) {
            case Activity.RESULT_OK: {
                Intent data = activityResult.getData();
                // A missing Intent or a missing extra leaves imagePath null, so nothing is
                // forwarded.
                String imagePath = data != null ? data.getStringExtra("extra_image_path") : null;
                if (imagePath != null) {
                    this.fragment.contactCardFragmentPresenter.actionAvatarButtonClicked(imagePath);
                }
                return;
            }
            case 3:
                this.fragment.contactCardFragmentPresenter.getViewState().notifyAvatarUnsupportedFormat();
                return;
            default:
                return;
        }
    }
}
