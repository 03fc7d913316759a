package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.ActiveCallAnimatedEqualizerWidget;
import net.evvotec.sip.ui.component.widgets.activecall.NetworkQualityLayout;

/**
 * Wraps the quality layout root, its equalizer widget, signal image and quality text.
 */
public final class NetworkQualityLayoutBinding implements ViewBinding {
    public final NetworkQualityLayout rootView;
    public final ActiveCallAnimatedEqualizerWidget equalizerWidget;
    public final AppCompatTextView qualityText;
    public final AppCompatImageView signalImage;

    /**
     * The parameters put the image before the text, which is not the field declaration order.
     */
    public NetworkQualityLayoutBinding(NetworkQualityLayout networkQualityLayout, ActiveCallAnimatedEqualizerWidget activeCallAnimatedEqualizerWidget, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = networkQualityLayout;
        this.equalizerWidget = activeCallAnimatedEqualizerWidget;
        this.signalImage = appCompatImageView;
        this.qualityText = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
