package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Field order differs from constructor order. getRoot returns rootLayout, not the list declared
 * first.
 */
public final class FragmentFoundContactsChannelsBinding implements ViewBinding {

    @NonNull
    public final RecyclerView contactsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * emptyText comes before titleText, and both are TextViews. Reversing them compiles and binds
     * each text to the other field.
     */
    public FragmentFoundContactsChannelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull RecyclerView contactsList) {
        this.rootLayout = rootLayout;
        this.contactsList = contactsList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
