/*
 * Inflates fragment_reactions_authors and holds its ConstraintLayout root with a ViewPager2 and a
 * TabLayout from net.evvotec.sip.ui.component.widgets. bind finds both by id and throws with the
 * missing id's name if either is absent. Nothing here connects the tabs to the pager.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.evvotec.sip.ui.component.widgets.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentReactionsAuthorsBinding implements ViewBinding {

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as this package's own TabLayout class, so the view under tab_layout must be that class
     * or a subclass.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The two parameters have different types, so the compiler catches a swap.
     */
    public FragmentReactionsAuthorsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentReactionsAuthorsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id set to pager or tab_layout.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws.
            return new FragmentReactionsAuthorsBinding((ConstraintLayout) rootView, pager, tabLayout);
        }
        // getResourceName may itself throw Resources.NotFoundException for an id unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentReactionsAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReactionsAuthorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams; attaching is done below only on request.
        View root = inflater.inflate(R.layout.fragment_reactions_authors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
