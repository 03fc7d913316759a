/*
 * Receives an Integer choice from one of two bottom sheets, and the type decides how the fragment
 * is cast. Type 0 closes a BaseOptionsBottomSheetDialog and then passes the value to its
 * onOptionClicked. Any other type stores the value in CallQualityFeedbackDialog's view model state
 * as a new view state.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewState;

public final class OptionSelectedListener implements Function1 {
    public final int type;
    public final BottomSheetDialogFragment fragment;

    public OptionSelectedListener(BottomSheetDialogFragment bottomSheetDialogFragment, int type) {
        this.type = type;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final int intValue = ((Integer) obj).intValue();
        switch (this.type) {
            case 0:
                BaseOptionsBottomSheetDialog baseOptionsBottomSheetDialog = (BaseOptionsBottomSheetDialog) this.fragment;
                // The dismiss comes first, so onOptionClicked runs after the sheet has been asked
                // to close.
                baseOptionsBottomSheetDialog.dismiss();
                baseOptionsBottomSheetDialog.onOptionClicked(intValue);
                return Unit.INSTANCE;
            default:
                SnapshotMutableStateImpl snapshotMutableStateImpl = ((CallQualityFeedbackDialogViewModel) ((CallQualityFeedbackDialog) this.fragment).viewModel.getValue()).state;
                ((CallQualityFeedbackDialogViewState) snapshotMutableStateImpl.getValue()).getClass();
                // A new view state built from the chosen value replaces the current one through
                // setValue. For example, choosing 4 puts a state built from 4 in place, and the
                // submit action in CallQualityFeedbackAction later reads its stars.
                snapshotMutableStateImpl.setValue(new CallQualityFeedbackDialogViewState(intValue));
                return Unit.INSTANCE;
        }
    }
}
