/*
 * Shows a dialog fragment by adding it under the tag "dialog_tag" and committing with state loss
 * allowed, so the commit does not throw after the activity has saved its state, though the dialog
 * may then not be restored.
 */
package net.evvotec.sip.utils.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import net.evvotec.sip.ui.BaseActivity;

public class DialogUtils {
    public static void showDialog(BaseActivity baseActivity, DialogFragment dialogFragment) {
        FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "dialog_tag");
        transaction.commitAllowingStateLoss();
    }
}
