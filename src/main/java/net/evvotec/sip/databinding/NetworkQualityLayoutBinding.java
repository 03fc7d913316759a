/*
 * Binds the children of the network_quality_layout merge layout to the NetworkQualityLayout that
 * hosts them. inflate adds the layout's children straight into the given parent and then calls
 * bind on that same parent. bind looks up the equalizer, the icon and the label in turn and throws
 * a NullPointerException naming the first id it cannot find.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.ActiveCallAnimatedEqualizerWidget;
import net.evvotec.sip.ui.widgets.activecall.NetworkQualityLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class NetworkQualityLayoutBinding implements ViewBinding {
    public final NetworkQualityLayout rootView;
    public final ActiveCallAnimatedEqualizerWidget animatedEqualizer;
    public final AppCompatTextView networkQualityLabel;
    public final AppCompatImageView networkQualityIcon;

    /**
     * Argument order is root, equalizer, icon, label, and bind passes them in that order; the icon
     * and label have different types, so swapping those two would not compile.
     */
    public NetworkQualityLayoutBinding(NetworkQualityLayout networkQualityLayout, ActiveCallAnimatedEqualizerWidget activeCallAnimatedEqualizerWidget, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = networkQualityLayout;
        this.animatedEqualizer = activeCallAnimatedEqualizerWidget;
        this.networkQualityIcon = appCompatImageView;
        this.networkQualityLabel = appCompatTextView;
    }

    @Override
    public final NetworkQualityLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NetworkQualityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view, so the code after the block builds the message from it.
        missingId: {
            id = R.id.animatedEqualizer;
            ActiveCallAnimatedEqualizerWidget animatedEqualizer = ViewBindings.findChildViewById(rootView, id);
            if (animatedEqualizer == null) {
                break missingId;
            }
            id = R.id.networkQualityIcon;
            AppCompatImageView networkQualityIcon = ViewBindings.findChildViewById(rootView, id);
            if (networkQualityIcon == null) {
                break missingId;
            }
            id = R.id.networkQualityLabel;
            AppCompatTextView networkQualityLabel = ViewBindings.findChildViewById(rootView, id);
            if (networkQualityLabel == null) {
                break missingId;
            }
            // The root must be a NetworkQualityLayout; any other view throws ClassCastException
            // here even when all three children exist.
            return new NetworkQualityLayoutBinding((NetworkQualityLayout) rootView, animatedEqualizer, networkQualityIcon, networkQualityLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is a merge: it is inflated into parent, which must be the NetworkQualityLayout.
     */
    @NonNull
    public static NetworkQualityLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, this inflate call attaches the inflated
        // content to parent.
        inflater.inflate(R.layout.network_quality_layout, parent);
        return bind(parent);
    }
}
