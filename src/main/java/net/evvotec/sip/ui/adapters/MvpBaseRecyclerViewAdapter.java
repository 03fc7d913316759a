/*
 * Base RecyclerView adapter that gives each instance its own MVP delegate, linked to a parent
 * delegate under a tag.
 */
package net.evvotec.sip.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.MvpDelegate;

public abstract class MvpBaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
  extends RecyclerView.Adapter<VH>
{
  public MvpDelegate mvpDelegate;

  public MvpBaseRecyclerViewAdapter(MvpDelegate parentDelegate, String delegateTag) {
    // The field is still null here for every instance, so a delegate is always created and linked
    // before onCreate runs.
    if (mvpDelegate == null) {
      mvpDelegate = new MvpDelegate<>(this);
      mvpDelegate.setParentDelegate(parentDelegate, delegateTag);
    }
    mvpDelegate.onCreate();
  }
}
