package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * dropdownInput is an AppCompatAutoCompleteTextView, unlike the three TextInputEditText inputs.
 */
public final class FragmentConferenceBridgeEditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView dropdownInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText numberInput;

    @NonNull
    public final TextInputEditText pinInput;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * nameInput, numberInput and pinInput share one type. Call sites must keep the order name,
     * number, pin, because a swap compiles.
     */
    public FragmentConferenceBridgeEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputEditText nameInput, @NonNull TextInputEditText numberInput,
            @NonNull TextInputEditText pinInput,
            @NonNull AppCompatAutoCompleteTextView dropdownInput,
            @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.dropdownInput = dropdownInput;
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.pinInput = pinInput;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
