/*
 * Provides no-argument actions for CallQualityFeedbackDialog, and the type picks the action. Type
 * 0 produces the view-model factory, type 1 closes the dialog, and any other type submits the
 * current star rating. Submitting reads the stars from the view model's state and reports them to
 * the call quality interactor. It then hands either issue data to the view model's action flow or
 * TRUE to its event flow.
 */
package net.evvotec.sip.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlowImpl;

import net.evvotec.sip.di.application.user.HasUserComponent;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor;
import net.evvotec.sip.domain.model.call.RateCallIssueData;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModel;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModelFactory;
import net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewState;

public final class CallQualityFeedbackAction implements Function0 {
    public final int type;
    public final CallQualityFeedbackDialog dialog;

    public CallQualityFeedbackAction(CallQualityFeedbackDialog callQualityFeedbackDialog, int type) {
        this.type = type;
        this.dialog = callQualityFeedbackDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The activity is cast to HasUserComponent. With no activity the component is
                // null, and the factory is returned without injection.
                HasUserComponent hasUserComponent = (HasUserComponent) this.dialog.getActivity();
                UserComponent userComponent = hasUserComponent != null ? hasUserComponent.getUserComponent() : null;
                CallQualityFeedbackDialogViewModelFactory callQualityFeedbackDialogViewModelFactory = new CallQualityFeedbackDialogViewModelFactory();
                if (userComponent != null) {
                    userComponent.injectCallQualityFeedbackDialogViewModelFactory(callQualityFeedbackDialogViewModelFactory);
                }
                return callQualityFeedbackDialogViewModelFactory;
            case 1:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                CallQualityFeedbackDialogViewModel callQualityFeedbackDialogViewModel = (CallQualityFeedbackDialogViewModel) this.dialog.viewModel.getValue();
                // The stars come from the latest view state, which OptionSelectedListener's
                // non-zero type replaces whenever a star is chosen.
                int stars = ((CallQualityFeedbackDialogViewState) callQualityFeedbackDialogViewModel.state.getValue()).stars;
                ICallQualityFeedbackInteractor iCallQualityFeedbackInteractor = callQualityFeedbackDialogViewModel.interactor;
                // The rating is reported before any flow call, whatever the stars value.
                iCallQualityFeedbackInteractor.onCallIssueRated(stars);
                SharedFlowImpl mutableEvents = callQualityFeedbackDialogViewModel.mutableEvents;
                // low ratings ask for issue details when there are any
                if (stars <= 3) {
                    // With 2 stars and issue data present, the data is passed to a on
                    // mutableActions. With 2 stars and no data, or with 4 or 5 stars, TRUE is
                    // passed to a on mutableEvents instead.
                    RateCallIssueData rateCallIssueData = iCallQualityFeedbackInteractor.getRateCallIssueData();
                    if (rateCallIssueData != null) {
                        callQualityFeedbackDialogViewModel.mutableActions.a(rateCallIssueData);
                    } else {
                        mutableEvents.a(Boolean.TRUE);
                    }
                } else {
                    mutableEvents.a(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
