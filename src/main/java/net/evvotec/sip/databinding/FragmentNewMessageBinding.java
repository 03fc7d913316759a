package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * recipientsGroup is a ConstraintLayout Group. It sets visibility on the views it references and
 * is not their parent.
 */
public final class FragmentNewMessageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout chipsLayout;

    @NonNull
    public final Group recipientsGroup;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final RecyclerView recipientsList;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Three plain View parameters and two TextViews sit apart in the list, and subtitleText
     * precedes titleText. Any reordering among them compiles but mixes the views up.
     */
    public FragmentNewMessageBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View dividerView, @NonNull RecyclerView recipientsList, @NonNull LinearLayout chipsLayout, @NonNull View emptyView, @NonNull Group recipientsGroup, @NonNull View footerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.chipsLayout = chipsLayout;
        this.recipientsGroup = recipientsGroup;
        this.dividerView = dividerView;
        this.emptyView = emptyView;
        this.footerView = footerView;
        this.recipientsList = recipientsList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
