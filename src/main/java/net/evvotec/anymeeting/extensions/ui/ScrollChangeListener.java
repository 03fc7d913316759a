/*
 * Scroll listener that, on every scroll change, asks a helper to update elevation for a scroll
 * container and its content. The type code chooses between a ScrollView holding a LinearLayout and
 * a NestedScrollView holding a ConstraintLayout.
 */
package net.evvotec.anymeeting.extensions.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
  public final int type;

  /**
   * Both fields are stored under base types, FrameLayout for the scroll container and ViewGroup
   * for the content. Both ScrollView and NestedScrollView extend FrameLayout, so one class can
   * serve either container.
   */
  public final FrameLayout scrollView;
  public final ViewGroup content;

  public ScrollChangeListener(FrameLayout frameLayout, ViewGroup viewGroup, int type) {
    this.type = type;
    this.scrollView = frameLayout;
    this.content = viewGroup;
  }

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // The scroll offsets passed in are ignored. The helper is given only the two views, so any
    // position it needs must be read from them.
    switch (this.type) {
      case 0:
        ScrollViewKt.updateElevationOnScroll((ScrollView) this.scrollView, (LinearLayout) this.content);
        break;
      default:
        ScrollViewKt.updateElevationOnScroll((NestedScrollView) this.scrollView, (ConstraintLayout) this.content);
        break;
    }
  }
}
