/*
 * Holds the root of fragment_tour_page_4 and nothing else. inflate creates the view tree, then
 * bind checks the root for null and wraps it.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentTourPage4Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentTourPage4Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentTourPage4Binding bind(@NonNull View rootView) {
        // The null is caught here rather than later by code that uses getRoot, since @NonNull is
        // not enforced when the code runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentTourPage4Binding(rootView);
    }

    @NonNull
    public static FragmentTourPage4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTourPage4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root instead of parent because nothing is attached during
        // inflation. attachToParent adds it afterwards.
        View root = inflater.inflate(R.layout.fragment_tour_page_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
