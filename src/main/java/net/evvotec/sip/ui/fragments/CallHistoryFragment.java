/*
 * Shows the call history in pages. onCreate asks the request service for the first page, and a
 * loader reads the entries from CallLogLoader into the adapter. When the user scrolls to the last
 * row, the next page is requested starting from the adapter's last call ID, with a progress footer
 * shown meanwhile. mResultReceiver is non-null only while a request is in flight, which both
 * blocks overlapping page requests and keeps the screen in its loading state. A reply with code 5
 * or 6 marks the end of the history and stops further paging.
 */
package net.evvotec.sip.ui.fragments;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.List;

import net.evvotec.sip.CallScapeWearApp;
import net.evvotec.sip.connectivity.requests.RequestCallHistoryUpdate;
import net.evvotec.sip.connectivity.requests.RequestNotifyApp;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.ui.adapter.CallLogAdapter;
import net.evvotec.sip.ui.widget.ExtendedWearRecycleView;
import net.evvotec.sip.util.loaders.CallLogLoader;
import net.evvotec.sip.util.ui.EmptyOffsetHelper;
import net.evvotec.sipdata.models.CallEntry;
import net.evvotec.sipdata.models.NotifyAppAction;
import net.evvotec.wearsip.R;

public class CallHistoryFragment extends BaseListFragment implements
        LoaderManager.LoaderCallbacks<List<CallEntry>>, ExtendedWearRecycleView.OnScrollToLastListener {

    public static final String TAG = CallHistoryFragment.class.getSimpleName();

    private static final int LOADER_CALLS = 0;

    private CallLogAdapter mCallsAdapter;
    private ExtendedWearRecycleView mListView;
    private ICallback mCallback;
    /**
     * Set from each request's result code; false until a reply says no more history exists.
     */
    private boolean mIsEndOfData;
    /**
     * Holds the receiver of the request in flight and is null once its reply arrives.
     */
    private ResultReceiver mResultReceiver;

    public static CallHistoryFragment newInstance() {
        return new CallHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any view exists; the reply handler checks the adapter for null, and
        // with no list view the loading update does nothing.
        requestCallLogsFromId(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.list);
        mListView.setOffsettingHelper(new EmptyOffsetHelper());
        mListView.setOnScrollToLastListener(this);
        new LinearSnapHelper().attachToRecyclerView(mListView);
        // onAttach runs before onViewCreated, so mCallback is already set when the adapter is
        // built.
        mCallsAdapter = new CallLogAdapter(mCallback);
        mCallsAdapter.attachListView(mListView);
        safeInitLoader(LOADER_CALLS, null, this);
    }

    @Override
    public void onScrolledToLast() {
        // A new page is requested only when more history may exist, no request is pending and the
        // adapter exists.
        if (!mIsEndOfData && mResultReceiver == null && mCallsAdapter != null) {
            // Posted so the footer change runs after the current scroll callback returns rather
            // than inside it.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mCallsAdapter.setFooterProgressShown(true);
                }
            });
            requestCallLogsFromId(mCallsAdapter.getLastCallId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ICallback, or this cast throws ClassCastException.
        mCallback = (ICallback) context;

        if (mCallsAdapter != null) {
            mCallsAdapter.setCallback(mCallback);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;

        if (mCallsAdapter != null) {
            mCallsAdapter.setCallback(null);
        }
    }

    @Override
    public Loader<List<CallEntry>> onCreateLoader(int id, Bundle args) {
        // Shows progress in the empty view while the list has no data.
        notifyListLoading(true);
        return new CallLogLoader(CallScapeWearApp.getAppContext());
    }

    @Override
    public void onLoadFinished(Loader<List<CallEntry>> loader, List<CallEntry> data) {
        if (mCallsAdapter != null) {
            mCallsAdapter.setData(data);
            // The footer stays visible while more pages may still be requested.
            mCallsAdapter.setFooterProgressShown(!mIsEndOfData);
        }
        // Loading stays true while a request is pending, so an empty local result still shows
        // progress instead of the empty text.
        notifyListLoading(mResultReceiver != null);
    }

    @Override
    public void onLoaderReset(Loader<List<CallEntry>> loader) {

    }

    private void requestCallLogsFromId(final String lastId) {
        mResultReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);

                // Cleared only if this receiver is still the latest, so a reply to an older
                // request does not unblock a newer one.
                if (mResultReceiver == this) {
                    mResultReceiver = null;
                }

                // Result codes 5 and 6 mean no more history is available
                mIsEndOfData = resultCode == 5
                        || resultCode == 6;

                // The footer is hidden only at end of data; otherwise the next onLoadFinished
                // decides its state.
                if (mCallsAdapter != null &&
                        mIsEndOfData) {
                    mCallsAdapter.setFooterProgressShown(false);
                }

                // The request is finished, so an empty list now shows the empty text and image
                // instead of progress.
                notifyListLoadingWithDelay(false);

                // Only the first page, requested with a null ID, sends the viewed notice.
                if (lastId == null) {
                    // Notify app that list history has been viewed
                    RequestExecutorService.sendRequest(new RequestNotifyApp(NotifyAppAction.LIST_HISTORY_VIEWED), null);
                }
            }
        };

        // A null lastId requests history from the start; otherwise the request continues after
        // that call ID.
        RequestExecutorService.sendRequest(new RequestCallHistoryUpdate(lastId), mResultReceiver);
    }

    @Override
    public int getEmptyText() {
        return R.string.label_call_log_empty;
    }

    @Override
    public int getEmptyImage() {
        return net.evvotec.sipdata.R.drawable.ic_history_empty_wear;
    }

    /**
     * Implemented by the host activity and passed on to the adapter, which is cleared of it on
     * detach.
     */
    public interface ICallback {
        void onStartCall(String phone);

        void openCallOnPhone(CallEntry entry);
    }
}
