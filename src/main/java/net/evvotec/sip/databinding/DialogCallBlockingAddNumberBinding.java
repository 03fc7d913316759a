package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The root is the TextInputLayout itself, and numberInput is its only other reference.
 */
public final class DialogCallBlockingAddNumberBinding implements ViewBinding {

    @NonNull
    public final TextInputLayout rootLayout;

    @NonNull
    public final TextInputEditText numberInput;

    /**
     * The edit text is stored as numberInput. getRoot returns the TextInputLayout, not the input
     * field.
     */
    public DialogCallBlockingAddNumberBinding(@NonNull TextInputLayout rootLayout, @NonNull TextInputEditText textInputEditText) {
        this.rootLayout = rootLayout;
        this.numberInput = textInputEditText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
