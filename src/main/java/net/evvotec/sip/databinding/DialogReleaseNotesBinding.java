package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the release notes dialog: a close image, an OK button and a RecyclerView list.
 */
public final class DialogReleaseNotesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final Button okButton;
    @NonNull
    public final RecyclerView notesList;

    /**
     * Arguments map by position to closeImage, okButton and notesList.
     */
    public DialogReleaseNotesBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.closeImage = imageView;
        this.okButton = button;
        this.notesList = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
