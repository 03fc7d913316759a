package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ScrollView, so getRoot returns that ScrollView.
 */
public final class FragmentDummyMeetingsBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * primaryButton and secondaryButton share the Button type, so passing them in the wrong order
     * still compiles.
     */
    public FragmentDummyMeetingsBinding(@NonNull ScrollView rootView,
            @NonNull Button primaryButton, @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
