/*
 * Inflates fragment_reaction_authors, whose root is itself a RecyclerView, and wraps it. bind does
 * no lookups or null check, only a cast.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class FragmentReactionAuthorsBinding implements ViewBinding {

    /**
     * The list and the root are the same object.
     */
    @NonNull
    public final RecyclerView authorsList;

    public FragmentReactionAuthorsBinding(@NonNull RecyclerView authorsList) {
        this.authorsList = authorsList;
    }

    @Override
    @NonNull
    public final RecyclerView getRoot() {
        return authorsList;
    }

    @NonNull
    public static FragmentReactionAuthorsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RecyclerView; a null rootView passes the
        // cast.
        return new FragmentReactionAuthorsBinding((RecyclerView) rootView);
    }

    @NonNull
    public static FragmentReactionAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReactionAuthorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the RecyclerView as the view that bind casts.
        View root = inflater.inflate(R.layout.fragment_reaction_authors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
