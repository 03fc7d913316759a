package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSwitchToCarrierSettingBinding implements ViewBinding {

    @NonNull
    public final TextInputLayout rootView;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * rootView and inputLayout share the type TextInputLayout, so the compiler cannot catch them
     * being passed in swapped order.
     */
    public FragmentSwitchToCarrierSettingBinding(
        @NonNull TextInputLayout rootView,
        @NonNull TextInputEditText inputField,
        @NonNull TextInputLayout inputLayout
    ) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    /**
     * Returns rootView, not inputLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
