/*
 * Inflates fragment_found_top_channels and holds its FrameLayout root, two text views and a
 * channel list. inflate hands the root to bind, which looks up the three children by id and only
 * then calls the constructor. If a child is missing, bind throws with that id.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentFoundTopChannelsBinding implements ViewBinding {

    /**
     * Field order differs from the constructor's parameter order; only the constructor decides the
     * mapping.
     */
    @NonNull
    public final RecyclerView channelsList;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The two TextView parameters can be swapped without a compile error.
     */
    public FragmentFoundTopChannelsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView emptyText, @NonNull TextView titleText, @NonNull RecyclerView channelsList) {
        this.rootLayout = rootLayout;
        this.channelsList = channelsList;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFoundTopChannelsBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the throw below can name it.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Returns null when no view below rootView's children carries this id.
            id = R.id.channels_list;
            RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
            if (channelsList == null) {
                break missingId;
            }
            // rootView is cast to FrameLayout; a different root class throws here.
            return new FragmentFoundTopChannelsBinding((FrameLayout) rootView, emptyText, titleText, channelsList);
        }
        // If, say, titleText is missing, the message carries that id's resource name and the
        // emptyText already found is dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentFoundTopChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoundTopChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so bind receives the layout's root, not parent. A true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_found_top_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
