/*
 * Provides three no-argument callbacks for ReportCallIssueDialogFragment, chosen by the type given
 * at construction. Type 0 reads the fragment's arguments into a RateCallIssueData and returns a
 * ReportCallIssueViewModelFactory built with the hosting activity's UserComponent. Type 1
 * dismisses the dialog. Every other type sends the view model's current selection and comment
 * through its reportCallIssueInteractor and then emits TRUE on its events. Only type 0 returns
 * something other than Unit.
 */
package net.evvotec.sip.ui.dialogs.call;

import android.os.Bundle;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import net.evvotec.sip.di.application.user.HasUserComponent;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.domain.model.call.RateCallIssueData;
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.ReportCallIssueViewState;

/**
 * Callbacks of the report-call-issue dialog, selected by {@link #type}:
 * 0 creates the view model factory, 1 dismisses the dialog, any other value submits the report.
 */
public final class ReportCallIssueLambda implements Function0 {
    public final int type;
    public final ReportCallIssueDialogFragment fragment;

    public ReportCallIssueLambda(ReportCallIssueDialogFragment reportCallIssueDialogFragment, int i) {
        this.type = i;
        this.fragment = reportCallIssueDialogFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit2 = Unit.INSTANCE;
        int i = this.type;
        ReportCallIssueDialogFragment reportCallIssueDialogFragment = this.fragment;
        switch (i) {
            case 0:
                Bundle arguments = reportCallIssueDialogFragment.getArguments();
                // With no arguments Bundle both ids are null and the checks below throw, while the
                // two boolean flags fall back to true.
                String string2 = arguments != null ? arguments.getString("arg_sip_call_id") : null;
                Bundle arguments2 = reportCallIssueDialogFragment.getArguments();
                String string3 = arguments2 != null ? arguments2.getString("arg_cisco_guid") : null;
                Bundle arguments3 = reportCallIssueDialogFragment.getArguments();
                boolean z3 = arguments3 != null ? arguments3.getBoolean("arg_is_single_call", true) : true;
                // The call id is checked before the GUID, so when both are absent the message
                // names arg_sip_call_id.
                if (string2 == null) {
                    throw new IllegalStateException("arg_sip_call_id must be set");
                }
                if (string3 == null) {
                    throw new IllegalStateException("arg_cisco_guid must be set");
                }
                RateCallIssueData rateCallIssueData = new RateCallIssueData(string2, string3, z3);
                // The activity must implement HasUserComponent or the cast throws
                // ClassCastException; a detached fragment with a null activity reaches the
                // IllegalStateException below.
                HasUserComponent activity = (HasUserComponent) reportCallIssueDialogFragment.getActivity();
                UserComponent userComponent = activity != null ? activity.getUserComponent() : null;
                if (userComponent == null) {
                    throw new IllegalStateException("UserComponent is required");
                }
                Bundle arguments4 = reportCallIssueDialogFragment.getArguments();
                boolean z4 = arguments4 != null ? arguments4.getBoolean("arg_is_active_call", true) : true;
                return new ReportCallIssueViewModelFactory(userComponent, z4, rateCallIssueData);
            case 1:
                reportCallIssueDialogFragment.dismiss();
                return unit2;
            default:
                ReportCallIssueViewModel reportCallIssueViewModel = reportCallIssueDialogFragment.getViewModel();
                SnapshotMutableStateImpl snapshotMutableStateImpl = reportCallIssueViewModel.state;
                // Selection and comment come from two separate getValue calls on the same snapshot
                // state.
                Set set = ((ReportCallIssueViewState) snapshotMutableStateImpl.getValue()).selected;
                String str = ((ReportCallIssueViewState) snapshotMutableStateImpl.getValue()).comment;
                // When StringsKt.v returns true for the comment, null is sent in its place.
                if (StringsKt.v(str)) {
                    str = null;
                }
                boolean z5 = reportCallIssueViewModel.isRated;
                reportCallIssueViewModel.reportCallIssueInteractor.reportCallIssue(reportCallIssueViewModel.rateCallIssueData, z5, set, str);
                // TRUE is pushed through mutableEvents.a only after reportCallIssue has returned.
                reportCallIssueViewModel.mutableEvents.a(Boolean.TRUE);
                return unit2;
        }
    }
}
