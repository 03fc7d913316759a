/*
 * Adapts two stored argument sets to Compose's two-argument (Composer, int) callback, so the same
 * object can run one of two composables again on recomposition. The first constructor sets kind 0
 * and captures arguments for ReportCallIssueDialogFragment.ActionButton. The second sets kind 1
 * and captures arguments for SelectRingtoneFragment.RingtoneItem. invoke reads kind, casts
 * fragment and payload to the matching types and calls the composable with the received Composer.
 */
package net.evvotec.sip.ui.dialogs.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.profile.callsettings.SelectRingtoneFragment;

/**
 * Recomposition entry point shared by the report-call-issue dialog (kind 0)
 * and the ringtone selection screen (kind 1).
 */
public final class ReportCallIssueComposable implements Function2 {
    public final int kind;
    public final Fragment fragment;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    /**
     * Holds the Function0 for kind 0 and the second String for kind 1; invoke casts it by kind, so
     * it must match the constructor that set kind.
     */
    public final Object payload;

    /**
     * The trailing int parameter is accepted but not stored, here and in the other constructor.
     */
    public ReportCallIssueComposable(ReportCallIssueDialogFragment reportCallIssueDialogFragment, Modifier.Companion companion, String str, boolean z2, Function0 function0, int i) {
        this.kind = 0;
        this.fragment = reportCallIssueDialogFragment;
        this.modifier = companion;
        this.text = str;
        this.enabled = z2;
        this.payload = function0;
    }

    public ReportCallIssueComposable(SelectRingtoneFragment selectRingtoneFragment, Modifier modifier, String str, String str2, boolean z2, int i) {
        this.kind = 1;
        this.fragment = selectRingtoneFragment;
        this.modifier = modifier;
        this.text = str;
        this.payload = str2;
        this.enabled = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is unboxed and discarded; the flags passed on are the result of
                // RecomposeScopeImplKt.a(1).
                int updatedFlags = RecomposeScopeImplKt.a(1);
                ((ReportCallIssueDialogFragment) this.fragment).ActionButton((Modifier.Companion) this.modifier, this.text, this.enabled, (Function0) this.payload, composer, updatedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.a(1);
                ((SelectRingtoneFragment) this.fragment).RingtoneItem(this.modifier, this.text, (String) this.payload, this.enabled, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
