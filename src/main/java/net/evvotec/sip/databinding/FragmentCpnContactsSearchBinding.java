package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import net.evvotec.sip.ui.component.widgets.ExtendedRecycleView;
import net.evvotec.sip.ui.component.widgets.RecycleViewFastScroll;

/**
 * Holds the same views as FragmentContactsSearchBinding plus emptyText, which comes last in the
 * constructor.
 */
public final class FragmentCpnContactsSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecycleViewFastScroll fastScroll;

    @NonNull
    public final ExtendedRecycleView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * All six argument types differ, so a misordered call fails to compile.
     */
    public FragmentCpnContactsSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView scrollView, @NonNull ExtendedRecycleView recyclerView,
            @NonNull RecycleViewFastScroll fastScroll, @NonNull TextInputEditText searchInput,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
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
