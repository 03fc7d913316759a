package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of one layout. getRoot returns the CoordinatorLayout passed as rootLayout.
 */
public final class FragmentEditChannelInfoBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputLayout descriptionLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Both inputs come before both layouts, and each pair shares a type, so a swap within a pair
     * compiles. dividerView is typed as View and accepts any view at all.
     */
    public FragmentEditChannelInfoBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputEditText descriptionInput, @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout descriptionLayout, @NonNull View dividerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
