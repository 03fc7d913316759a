/*
 * Inflates fragment_messaging and holds its ConstraintLayout root with the one
 * FragmentContainerView inside it. Both inflate overloads reach bind, which finds the container by
 * id and throws, naming the id, if it is absent.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentMessagingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentMessagingBinding(@NonNull ConstraintLayout rootLayout, @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMessagingBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so a break here always reports fragmentContainer.
        missingId: {
            id = R.id.fragmentContainer;
            // The container must sit below the root; findChildViewById does not test the root
            // itself.
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new FragmentMessagingBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        // getResourceName turns the id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. Adding to it happens below when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_messaging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
