/*
 * Binds the smart_reply_item layout, whose root is a Chip, together with the Chip looked up under
 * first_chip. bind throws a NullPointerException naming first_chip when that lookup returns null.
 * The inflate overloads inflate detached and attach on request before binding.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class SmartReplyItemBinding implements ViewBinding {
    public final Chip rootView;
    public final Chip firstChip;

    /**
     * The first Chip is the root and the second is the one from first_chip; both have the same
     * type, so swapping them still compiles.
     */
    public SmartReplyItemBinding(Chip chip, Chip chip2) {
        this.rootView = chip;
        this.firstChip = chip2;
    }

    @Override
    public final Chip getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SmartReplyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.first_chip;
            Chip firstChip = ViewBindings.findChildViewById(rootView, id);
            if (firstChip == null) {
                break missingId;
            }
            // The root must itself be a Chip, or the cast throws ClassCastException.
            return new SmartReplyItemBinding((Chip) rootView, firstChip);
        }
        // getResourceName renders the failed id as package:id/first_chip for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmartReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_reply_item, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
