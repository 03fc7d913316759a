package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a CoordinatorLayout root, which getRoot returns.
 */
public final class FragmentNewSmsChannelNameBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * dividerView is typed as View, so any view passed in that slot compiles. Keep nameInput
     * second and nameLayout last.
     */
    public FragmentNewSmsChannelNameBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText nameInput, @NonNull View dividerView, @NonNull TextInputLayout nameLayout) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
