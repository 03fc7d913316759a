package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes the icon before the label, unlike field order. The LinearLayoutCompat
 * passed first is the root.
 */
public final class GridItemMediaButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;

    public GridItemMediaButtonBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull ImageView icon,
            @NonNull TextView label
    ) {
        this.rootLayout = linearLayoutCompat;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
