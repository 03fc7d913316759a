package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a RelativeLayout root with one TextInputEditText and one TextInputLayout.
 */
public final class FragmentEditStatusMessageBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextInputEditText messageInput;

    @NonNull
    public final TextInputLayout messageLayout;

    public FragmentEditStatusMessageBinding(@NonNull RelativeLayout rootLayout, @NonNull TextInputEditText messageInput, @NonNull TextInputLayout messageLayout) {
        this.rootLayout = rootLayout;
        this.messageInput = messageInput;
        this.messageLayout = messageLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
