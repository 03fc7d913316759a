/*
 * View binding for the active-call statistics dialog. bind() looks up eleven required children
 * under a ConstraintLayout root: eight text views for the call figures, title and footer, plus two
 * plain divider views. The first child it cannot find ends the bind with a NullPointerException
 * that carries the resource name. inflate() creates the layout detached, attaches it on request
 * and then binds it, so the layout and this class must declare the same ids and view types.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ActiveCallStatisticsDialogBinding implements ViewBinding {

    /**
     * Set from the view given to bind, cast to ConstraintLayout; a layout whose root has another
     * type fails at that cast with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final AppCompatTextView bitrateView;

    public final AppCompatTextView codecView;

    /**
     * The dividers are plain View fields, so any view class under these ids is accepted, yet bind
     * still requires them to exist.
     */
    public final View divider;

    public final View bottomDivider;

    public final AppCompatTextView durationView;

    public final AppCompatTextView footerView;

    public final AppCompatTextView jitterView;

    public final AppCompatTextView latencyView;

    public final AppCompatTextView lossView;

    public final AppCompatTextView packetsView;

    public final AppCompatTextView titleView;

    /**
     * The parameter order differs from the field order: eight text views come first, then divider,
     * title and bottomDivider. Nine arguments share the AppCompatTextView type, so swapping two of
     * them still compiles and binds each field to the wrong view.
     */
    public ActiveCallStatisticsDialogBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, View view, AppCompatTextView appCompatTextView9, View view2) {
        this.rootView = constraintLayout;
        this.bitrateView = appCompatTextView;
        this.codecView = appCompatTextView2;
        this.durationView = appCompatTextView3;
        this.footerView = appCompatTextView4;
        this.jitterView = appCompatTextView5;
        this.latencyView = appCompatTextView6;
        this.lossView = appCompatTextView7;
        this.packetsView = appCompatTextView8;
        this.divider = view;
        this.titleView = appCompatTextView9;
        this.bottomDivider = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveCallStatisticsDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the shared error path below, and only a
        // pass in which every lookup succeeds reaches the return.
        missingId: {
            id = R.id.bitrate_view;
            // findChildViewById is generic, so assigning its result casts it; a view of another
            // class under this id fails with ClassCastException rather than returning null.
            AppCompatTextView bitrateView = ViewBindings.findChildViewById(rootView, id);
            if (bitrateView == null) {
                break missingId;
            }
            id = R.id.codec_view;
            AppCompatTextView codecView = ViewBindings.findChildViewById(rootView, id);
            if (codecView == null) {
                break missingId;
            }
            id = R.id.duration_view;
            AppCompatTextView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }
            id = R.id.footer_view;
            AppCompatTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.jitter_view;
            AppCompatTextView jitterView = ViewBindings.findChildViewById(rootView, id);
            if (jitterView == null) {
                break missingId;
            }
            id = R.id.latency_view;
            AppCompatTextView latencyView = ViewBindings.findChildViewById(rootView, id);
            if (latencyView == null) {
                break missingId;
            }
            id = R.id.loss_view;
            AppCompatTextView lossView = ViewBindings.findChildViewById(rootView, id);
            if (lossView == null) {
                break missingId;
            }
            id = R.id.packets_view;
            AppCompatTextView packetsView = ViewBindings.findChildViewById(rootView, id);
            if (packetsView == null) {
                break missingId;
            }
            id = R.id.divider;
            // The divider is looked up before the title, matching the constructor's order; the
            // lookup order also decides which id is reported when several are missing.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.title_view;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            // Argument order must follow the constructor exactly: divider before titleView, with
            // bottomDivider last.
            return new ActiveCallStatisticsDialogBinding((ConstraintLayout) rootView, bitrateView, codecView, durationView, footerView, jitterView, latencyView, lossView, packetsView, divider, titleView, bottomDivider);
        }
        // For example, if the layout lacked codec_view, the second lookup would break out with id
        // equal to R.id.codec_view, and the message would end with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActiveCallStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveCallStatisticsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout's own root; attachToParent true
        // then calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.active_call_statistics_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
