/*
 * Wraps the root of the seekbar_view_layout layout and holds no child views. Each inflate path
 * inflates detached, attaches the root to the parent when asked, and ends in bind, which checks
 * only that the root is not null.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class SeekbarViewLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SeekbarViewLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SeekbarViewLayoutBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SeekbarViewLayoutBinding(rootView);
    }

    @NonNull
    public static SeekbarViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeekbarViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.seekbar_view_layout, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
