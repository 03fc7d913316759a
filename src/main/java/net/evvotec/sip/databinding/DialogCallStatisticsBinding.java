/*
 * Binds the dialog_call_statistics layout: a ConstraintLayout root holding sixteen required
 * children, namely twelve TextViews, two ImageViews and two plain Views. bind looks the sixteen up
 * in a fixed order and either returns a fully populated binding or throws naming the first absent
 * id. inflate builds the tree and routes it through bind, so callers get the same check whichever
 * entry point they use.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class DialogCallStatisticsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView codecText;
    @NonNull
    public final TextView jitterText;
    @NonNull
    public final ImageView qualityIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView latencyText;
    @NonNull
    public final TextView bitrateText;
    @NonNull
    public final TextView packetsText;
    @NonNull
    public final TextView lostText;
    @NonNull
    public final TextView rttText;
    @NonNull
    public final TextView sentText;
    @NonNull
    public final TextView receivedText;

    /**
     * There are seventeen positional arguments, twelve of them TextView, so the order must match
     * the assignments below. For example, the third TextView argument becomes jitterText and the
     * tenth rttText, and swapping two same-typed arguments still compiles.
     */
    public DialogCallStatisticsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView2, @NonNull View view, @NonNull View view2, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12) {
        this.rootLayout = rootLayout;
        this.iconImage = imageView;
        this.durationText = textView;
        this.codecText = textView2;
        this.jitterText = textView3;
        this.qualityIcon = imageView2;
        this.divider = view;
        this.separatorView = view2;
        this.labelText = textView4;
        this.valueText = textView5;
        this.latencyText = textView6;
        this.bitrateText = textView7;
        this.packetsText = textView8;
        this.lostText = textView9;
        this.rttText = textView10;
        this.sentText = textView11;
        this.receivedText = textView12;
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogCallStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // Searches run in declaration order from iconImage to received_text, each reassigning id
        // first. For example, if lost_text is absent, the twelve earlier lookups succeed, id holds
        // R.id.lost_text, the message names that resource, and rtt_text, sent_text and
        // received_text are never searched.
        missingId: {
            // The first id is spelled iconImage while the others use underscores; each lookup
            // needs the layout to use exactly the spelling shown.
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.codec_text;
            TextView codecText = ViewBindings.findChildViewById(rootView, id);
            if (codecText == null) {
                break missingId;
            }
            id = R.id.jitter_text;
            TextView jitterText = ViewBindings.findChildViewById(rootView, id);
            if (jitterText == null) {
                break missingId;
            }
            id = R.id.quality_icon;
            ImageView qualityIcon = ViewBindings.findChildViewById(rootView, id);
            if (qualityIcon == null) {
                break missingId;
            }
            // divider and separator_view are assigned to plain View locals, so any view class
            // under those ids passes; only their presence is checked.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.latency_text;
            TextView latencyText = ViewBindings.findChildViewById(rootView, id);
            if (latencyText == null) {
                break missingId;
            }
            id = R.id.bitrate_text;
            TextView bitrateText = ViewBindings.findChildViewById(rootView, id);
            if (bitrateText == null) {
                break missingId;
            }
            id = R.id.packets_text;
            TextView packetsText = ViewBindings.findChildViewById(rootView, id);
            if (packetsText == null) {
                break missingId;
            }
            id = R.id.lost_text;
            TextView lostText = ViewBindings.findChildViewById(rootView, id);
            if (lostText == null) {
                break missingId;
            }
            id = R.id.rtt_text;
            TextView rttText = ViewBindings.findChildViewById(rootView, id);
            if (rttText == null) {
                break missingId;
            }
            id = R.id.sent_text;
            TextView sentText = ViewBindings.findChildViewById(rootView, id);
            if (sentText == null) {
                break missingId;
            }
            id = R.id.received_text;
            TextView receivedText = ViewBindings.findChildViewById(rootView, id);
            if (receivedText == null) {
                break missingId;
            }
            // Every one of the sixteen locals is non-null here; the root cast requires a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new DialogCallStatisticsBinding((ConstraintLayout) rootView, iconImage, durationText, codecText, jitterText, qualityIcon, divider, separatorView, labelText, valueText, latencyText, bitrateText, packetsText, lostText, rttText, sentText, receivedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing view is reported per call, so a layout lacking several ids reveals them
        // one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCallStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off lets the inflater size the root from it; addView
        // below attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_call_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
