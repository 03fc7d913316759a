/*
 * Connects the dialog_release_notes layout to a LinearLayout root with a close image, an ok button
 * and a RecyclerView for the notes. bind resolves those three children by id in that order and
 * throws naming the first absent one. inflate builds the tree and passes it to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class DialogReleaseNotesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final Button okButton;
    /**
     * This class sets no adapter or layout manager on the RecyclerView; it only hands the view
     * out.
     */
    @NonNull
    public final RecyclerView notesList;

    public DialogReleaseNotesBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.closeImage = imageView;
        this.okButton = button;
        this.notesList = recyclerView;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogReleaseNotesBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a layout with close_image but no ok_button yields a
        // message naming R.id.ok_button, and notes_list is not looked up at all.
        missingId: {
            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            id = R.id.notes_list;
            RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
            if (notesList == null) {
                break missingId;
            }
            // The LinearLayout cast on the root throws ClassCastException when the layout's top
            // element is some other type.
            return new DialogReleaseNotesBinding((LinearLayout) rootView, closeImage, okButton, notesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReleaseNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params;
        // addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.dialog_release_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
