package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

public final class FragmentContactsSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * All five argument types differ, so a misordered call fails to compile. The assignments
     * follow a different order from the signature, which has no effect.
     */
    public FragmentContactsSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView scrollView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull
            TextInputEditText searchInput) {
        this.rootView = rootView;
        this.fastScroll = fastScroll;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
