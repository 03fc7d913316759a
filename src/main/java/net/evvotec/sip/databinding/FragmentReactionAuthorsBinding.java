package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The list is the whole layout. getRoot returns authorsList, with no wrapping parent view.
 */
public final class FragmentReactionAuthorsBinding implements ViewBinding {

    @NonNull
    public final RecyclerView authorsList;

    public FragmentReactionAuthorsBinding(@NonNull RecyclerView authorsList) {
        this.authorsList = authorsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return authorsList;
    }

}
