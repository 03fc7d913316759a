package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same field types and constructor shape as the two other Found*Binding classes. They are still
 * distinct types, so one cannot stand in for another.
 */
public final class FragmentFoundChannelsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView channelsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    /**
     * emptyText precedes titleText, and both are TextViews, so reversing them compiles and swaps
     * the two labels.
     */
    public FragmentFoundChannelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull RecyclerView channelsList) {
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
