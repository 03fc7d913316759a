/*
 * Base adapter type that carries an MvpDelegate field. The field starts null, and
 * BaseHeaderAdapter fills it in its constructor.
 */
package net.evvotec.sip.ui.component.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpDelegate;

public abstract class MvpBaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public MvpDelegate mvpDelegate;
}
