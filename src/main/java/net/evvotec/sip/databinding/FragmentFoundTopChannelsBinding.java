package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Shaped like FragmentFoundChannelsBinding, but a distinct type. Code written against one binding
 * class does not accept the other.
 */
public final class FragmentFoundTopChannelsBinding implements ViewBinding {

    @NonNull
    public final RecyclerView channelsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * emptyText precedes titleText, and both are TextViews. A swapped pair compiles and only shows
     * up on screen.
     */
    public FragmentFoundTopChannelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull RecyclerView channelsList) {
        this.rootLayout = rootLayout;
        this.channelsList = channelsList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
