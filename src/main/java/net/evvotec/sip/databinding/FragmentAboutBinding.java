/*
 * Binding for the fragment_about layout that keeps only its root view, created through bind either
 * directly or after inflate.
 */
package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentAboutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message rootView, so no binding is ever
        // built without a root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentAboutBinding(rootView);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes have no parent to resolve
        // against and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, which is then added by hand;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
