package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The container is itself the root. getRoot returns fragmentContainer, so there is no separate
 * parent layout.
 */
public final class FragmentMeetingsBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentMeetingsBinding(@NonNull FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return fragmentContainer;
    }

}
