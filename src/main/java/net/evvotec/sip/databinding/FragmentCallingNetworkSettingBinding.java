package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Pairs a TextInputEditText with a TextInputLayout. Both are final and set once.
 */
public final class FragmentCallingNetworkSettingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * The two inputs have different types, so a swapped call does not compile.
     */
    public FragmentCallingNetworkSettingBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputEditText inputEdit, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
