package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import net.evvotec.sip.ui.component.widgets.completionview.ContactOrEmailTokenCompletionView;

public final class FragmentVoicemailAddressesBinding implements ViewBinding {

    @NonNull
    public final ContactOrEmailTokenCompletionView addressCompletionView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputLayout rootLayout;

    /**
     * rootLayout and inputLayout are both TextInputLayout. The first argument is the one getRoot
     * returns, so keep the order. addressCompletionView comes last.
     */
    public FragmentVoicemailAddressesBinding(
        @NonNull TextInputLayout rootLayout,
        @NonNull TextInputLayout inputLayout,
        @NonNull ContactOrEmailTokenCompletionView addressCompletionView
    ) {
        this.rootLayout = rootLayout;
        this.inputLayout = inputLayout;
        this.addressCompletionView = addressCompletionView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
