/*
 * View click listener with two cases chosen by type. Type 0 reports a clicked item of a
 * single-choice list to its callback, and any other type runs the close handler of
 * CallRatingDialog with a WebView.
 */
package net.evvotec.anymeeting.common.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class ChoiceClickListener implements View.OnClickListener {
  public final int type;

  public final Object first;
  public final Object second;

  public ChoiceClickListener(int type, Object first, Object second) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    // first and second change meaning per type, so constructors must pass the pair that the type's
    // casts expect.
    switch (this.type) {
      case 0:
        SingleChoiceDialogFragment.SingleChoiceViewHolder.notifyItemClicked((Function1) this.first, (SingleChoiceDialogFragment.Item) this.second, view);
        break;
      default:
        CallRatingDialog.onCloseClicked((WebView) this.first, (CallRatingDialog) this.second, view);
        break;
    }
  }
}
