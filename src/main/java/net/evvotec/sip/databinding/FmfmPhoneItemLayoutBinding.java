package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds four ImageViews and two TextViews for one phone row.
 */
public final class FmfmPhoneItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;

    /**
     * ImageViews map by position to iconImage, callIcon, messageIcon and videoIcon. The TextViews
     * map to nameText and then numberText.
     */
    public FmfmPhoneItemLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.iconImage = imageView;
        this.callIcon = imageView2;
        this.messageIcon = imageView3;
        this.videoIcon = imageView4;
        this.nameText = textView;
        this.numberText = textView2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
