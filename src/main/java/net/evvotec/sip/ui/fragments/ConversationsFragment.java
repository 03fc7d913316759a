/*
 * Shows the ongoing calls in a RecyclerView and forwards item actions to the hosting activity.
 * Call states arrive as fragment arguments, sorted so state 0 comes first, or later through
 * updateCalls. updateCalls reconciles them with the kept list of UiCall items: stale items are
 * dropped, new single calls are added, and conference members are merged into one conference item.
 * When the list ends up empty the activity is finished. Loaded call data posts an adapter refresh
 * through a Handler, and onAttach requires the hosting Context to implement ICallback.
 */
package net.evvotec.sip.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.evvotec.sip.R;
import net.evvotec.sip.di.application.user.calls.CallsComponent;
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.ui.component.adapters.ConversationsAdapter;
import net.evvotec.sip.ui.model.UiCall;
import net.evvotec.sip.ui.model.UiConferenceCall;
import net.evvotec.sip.ui.model.UiSingleCall;
import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter;
import net.evvotec.sip.ui.mvp.views.call.IConversationsView;
import net.evvotec.sip.utils.ILogoutHelper;

public class ConversationsFragment extends BaseFragment implements ConversationsAdapter.OnItemClickListener, IConversationsView {
    public static final String TAG = "ConversationsFragment";

    /**
     * The same list instance is handed to the adapter as its items, so changes here are what the
     * adapter shows after notifyDataSetChanged.
     */
    private final List<UiCall> mCalls;

    /**
     * Stays -1 until a state 0 is seen in updateCalls, and is never reset afterwards.
     */
    private int mActiveCallId;

    private ConversationsAdapter mAdapter;

    /**
     * Created with the no-arg constructor, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private final Handler mHandler = new Handler();

    /**
     * Needs mAdapter, which is only set in initUi.
     */
    private final Runnable mUpdateAction = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    @Inject
    ICallContactsInteractor mCallContactsInteractor;
    @Inject
    public RequestManager mGlideRequestManager;
    @Inject
    ILogoutHelper mLogoutHelper;

    @Nullable private ICallback mCallback;

    /**
     * Every data-load notification posts another full adapter refresh.
     */
    private final UiCall.ICallDataLoadingListener mICallDataLoadingListener = call -> notifyCallDataLoaded(this, call);

    private static final String ARG_CALL_STATES = "arg.ARG_CALL_STATES";

    @InjectPresenter
    ConversationsPresenter presenter;

    public interface ICallback {

        void onCallSelected(int callId);

        void onHangupCall(int callId);

        void onHangupConference();

        void onUnholdAndSelectCall(int callId);

        void onUnholdCall(int callId);
    }

    @NonNull
    public static ConversationsFragment newInstance(ArrayList<CallState> calls) {
        final ConversationsFragment fragment = new ConversationsFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_CALL_STATES, calls);
        fragment.setArguments(arguments);
        return fragment;
    }

    public ConversationsFragment() {
        super(R.layout.fragment_conversations);
        mCalls = new ArrayList<>();
        mActiveCallId = -1;
    }

    public int getActiveCallId() {
        return mActiveCallId;
    }

    @Override
    public void initUi(@NonNull View v, @Nullable Bundle savedInstanceState) {
        final RecyclerView recyclerView = v.findViewById(R.id.conversations_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ConversationsAdapter(getContext(), this);
        recyclerView.setAdapter(mAdapter);

        final Bundle arguments = getArguments();
        final List<CallState> callStates = arguments != null ? arguments.getParcelableArrayList(ARG_CALL_STATES) : null;
        if (callStates != null) {
            // Puts state 0 entries first; List.sort is stable, so the other entries keep their
            // original relative order.
            callStates.sort(ConversationsFragment::compareCallStates);
        }
        updateCalls(callStates);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(getString(R.string.title_conversations));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Rethrows with a message naming the required interface, so attaching to a host
            // without ICallback fails at once.
            mCallback = (ICallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ConversationsFragment.ICallback");
        }
    }

    @Override
    public void onCallSelected(int callId) {
        // Here and in the other callbacks, events that arrive after onDetach, when mCallback is
        // null, are silently dropped.
        if (mCallback != null) {
            mCallback.onCallSelected(callId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final CallsComponent component = getComponent(CallsComponent.class);
        // Without a CallsComponent the @Inject fields stay null, and UiCall items later receive
        // those null dependencies.
        if (component != null) {
            component.injectConversationsFragment(this);
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();

        mCallback = null;
    }

    @Override
    public void onHangupCall(int callId) {
        if (mCallback != null) {
            mCallback.onHangupCall(callId);
        }
    }
    @Override
    public void onHangupConference() {
        if (mCallback != null) {
            mCallback.onHangupConference();
        }
    }

    @Override
    public void onUnholdAndSelectCall(int callId) {
        if (mCallback != null) {
            mCallback.onUnholdAndSelectCall(callId);
        }
    }

    @Override
    public void onUnholdCall(int callId) {
        if (mCallback != null) {
            mCallback.onUnholdCall(callId);
        }
    }
    @ProvidePresenter
    public ConversationsPresenter provideCallFragmentPresenter() {
        return new ConversationsPresenter(getComponent(CallsComponent.class));
    }

    @Override
    public void updateCalls(@Nullable List<?> callStates) {
        // Null or empty input clears the list, which then leads to finishing the activity at the
        // end of this method.
        if (callStates == null || callStates.isEmpty()) {
            mCalls.clear();
        }

        boolean addConferenceItem = false;
        // Each kept item is offered the new states and is dropped if it returns false. A mode-1
        // item marks that a conference item already exists, and this flag is set even when the
        // same item is then removed for status 1.
        for (Iterator<UiCall> iter = mCalls.iterator(); iter.hasNext(); ) {
            final UiCall next = iter.next();
            if (!next.updateCallStates(callStates)) {
                iter.remove();
                continue;
            }
            if (next.getMode() == 1) {
                addConferenceItem = true;
            }
            if (next.getStatus() == 1) {
                iter.remove();
            }
        }

        final List<UiCall> tmp = new ArrayList<>();
        final ArrayList<CallState> conferenceCallsStates = new ArrayList<>();
        uiCall: for (int i = 0; callStates != null && i < callStates.size(); i++) {
            final CallState callState = (CallState) callStates.get(i);
            // Only states 0 and 5 produce items; all other states are ignored here.
            if (callState.callState == 5 || callState.callState == 0) {
                UiCall call;
                if (callState.callState == 0) {
                    // Recorded before the duplicate check, so a call that is already listed still
                    // updates the active id.
                    mActiveCallId = callState.callId;
                }
                for (int j = 0; j < mCalls.size(); j++) {
                    call = mCalls.get(j);
                    if (callState.callId == call.getCallId()) {
                        // Skips states whose callId matches an item already in mCalls.
                        continue uiCall;
                    }
                }
                if (callState.isCallInConference) {
                    // Conference members are collected only when no mode-1 item was kept, so an
                    // existing conference item is not duplicated.
                    if (!addConferenceItem) {
                        conferenceCallsStates.add(callState);
                    }
                } else {
                    tmp.add(new UiSingleCall(getContext(), 2, callState, mCallContactsInteractor, mICallDataLoadingListener, mGlideRequestManager));
                }
            }
        }

        // All collected members form one UiConferenceCall. Status 0 puts it at the front of the
        // new items and any other status at the end, so new items [A, B] plus a status-0
        // conference give [conf, A, B].
        if (!conferenceCallsStates.isEmpty()) {
            final UiConferenceCall uiConferenceCall = new UiConferenceCall(getContext(), 2, mCallContactsInteractor, mICallDataLoadingListener, mGlideRequestManager);
            uiConferenceCall.setCalls(conferenceCallsStates);
            if (uiConferenceCall.getStatus() == 0) {
                tmp.add(0, uiConferenceCall);
            } else {
                tmp.add(uiConferenceCall);
            }
        }

        if (!tmp.isEmpty()) {
            // New items are appended after the surviving ones, which keep their positions.
            mCalls.addAll(tmp);
        }

        // mAdapter is null before initUi, when only mCalls is updated.
        if (mAdapter != null) {
            mAdapter.items = mCalls;
            mAdapter.notifyDataSetChanged();
        }

        if (mCalls.isEmpty()) {
            // Skips finish when the activity is already finishing.
            if (!requireActivity().isFinishing()) {
                requireActivity().finish();
            }
        }
    }

    /**
     * The call argument is unused; any call's data load triggers the same refresh.
     */
    private void postAdapterUpdate(UiCall call) {
        mHandler.post(mUpdateAction);
    }

    // Entry point for the call data loading listener.
    public static void notifyCallDataLoaded(ConversationsFragment fragment, UiCall call) {
        fragment.postAdapterUpdate(call);
    }

    // Entry point for the comparator that puts the active call first.
    public static int compareCallStates(CallState state1, CallState state2) {
        return compareByActiveCall(state1, state2);
    }

    /**
     * Only state 0 is ranked: (0, 5) gives -1 and (5, 0) gives 1, while equal states or two
     * non-zero states such as (5, 3) give 0.
     */
    private static int compareByActiveCall(CallState state1, CallState state2) {
        if (state1.callState == state2.callState) {
            return 0;
        }
        if (state1.callState == 0) {
            return -1;
        }
        if (state2.callState == 0) {
            return 1;
        }
        return 0;
    }
}
