/*
 * One dialog click listener routes to one of four actions, chosen by the type code given at
 * construction. The two Object fields are cast to whatever that action needs. Types 0, 1 and 2
 * pass the dialog and button index on to handlers elsewhere, and every other type dials a number
 * itself.
 */
package net.evvotec.anymeeting.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import net.evvotec.sip.domain.model.callhistory.CallLogRecord;
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment;

public final class ContactActionClickListener implements DialogInterface.OnClickListener {
  public final int type;

  public final Object first;

  public final Object second;

  public ContactActionClickListener(int type, Object first, Object second) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The casts must match the type. A mismatched first or second fails with ClassCastException
    // only when the button is clicked.
    switch (this.type) {
      case 0:
        PermissionsKt.openAppSettings((FragmentActivity) this.first, (Intent) this.second, dialogInterface, which);
        break;
      case 1:
        ContactCardFragment.onSpamReportConfirmed((ContactCardFragment) this.first, (CallLogRecord) this.second, dialogInterface, which);
        break;
      case 2:
        ContactCardFragment.onConfirmBlockNumber((ContactCardFragment) this.first, (String) this.second, dialogInterface, which);
        break;
      default:
        // Here first is the phone number and second the Context. The number goes into a tel: URI
        // so the dial screen opens with it filled in, then the dialog is closed.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ((String) this.first)));
        intent.addFlags(268435456);
        ((Context) this.second).startActivity(intent);
        dialogInterface.dismiss();
        break;
    }
  }
}
