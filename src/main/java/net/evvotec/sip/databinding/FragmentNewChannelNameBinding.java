package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a CoordinatorLayout root holding two inputs, two texts and a switch.
 */
public final class FragmentNewChannelNameBinding implements ViewBinding {

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final SwitchCompat visibilitySwitch;

    /**
     * descriptionInput comes before nameInput, and both are TextInputEditTexts. counterText and
     * hintText are both TextViews, with visibilitySwitch between them. A swap within either pair
     * compiles unnoticed.
     */
    public FragmentNewChannelNameBinding(@NonNull CoordinatorLayout rootLayout, @NonNull TextInputEditText descriptionInput, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull TextView counterText, @NonNull SwitchCompat visibilitySwitch, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.counterText = counterText;
        this.hintText = hintText;
        this.visibilitySwitch = visibilitySwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
