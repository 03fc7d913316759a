/*
 * Lists voicemails from the content provider, newest first, and asks the phone side for more pages
 * as the user scrolls. onCreate requests the first page at offset 0, and a cursor loader feeds
 * whatever the provider holds into the adapter. Reaching the last item requests the next page at
 * the adapter's current item count, unless a request is pending or the end was reached. Result
 * codes 5 and 6 mark the end and hide the footer spinner, and the first page's result also
 * notifies the phone app that the list was viewed.
 */
package net.evvotec.sip.ui.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSnapHelper;

import net.evvotec.sip.connectivity.requests.RequestNotifyApp;
import net.evvotec.sip.connectivity.requests.RequestVoicemailsUpdate;
import net.evvotec.sip.connectivity.service.RequestExecutorService;
import net.evvotec.sip.ui.adapter.VoicemailsListAdapter;
import net.evvotec.sip.ui.widget.ExtendedWearRecycleView;
import net.evvotec.sip.util.ui.EmptyOffsetHelper;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.models.NotifyAppAction;
import net.evvotec.wearsip.R;

public class VoicemailsFragment extends BaseListFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        ExtendedWearRecycleView.OnScrollToLastListener {

    public static final String TAG = VoicemailsFragment.class.getSimpleName();

    private static final int LOADER_VOICEMAILS = 0;

    private ExtendedWearRecycleView mListView;

    private VoicemailsListAdapter mVoicemailsAdapter;
    private ICallback mCallback;

    /**
     * Set by each request result; once true, scrolling requests no more pages and the footer stays
     * hidden.
     */
    private boolean mIsEndOfData;
    /**
     * Non-null while a page request is pending; this blocks further scroll requests and keeps the
     * loading indicator on.
     */
    private ResultReceiver mResultReceiver;

    public static VoicemailsFragment newInstance() {
        return new VoicemailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested in onCreate, so the first page is fetched once per fragment instance, not on
        // every view recreation.
        requestVoicemails(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ExtendedWearRecycleView) view.findViewById(R.id.list);
        mListView.setOffsettingHelper(new EmptyOffsetHelper());
        mListView.setOnScrollToLastListener(this);
        new LinearSnapHelper().attachToRecyclerView(mListView);

        // onAttach runs before this, so the adapter starts with the host callback; onAttach and
        // onDetach update it afterwards.
        mVoicemailsAdapter = new VoicemailsListAdapter(mCallback);
        mVoicemailsAdapter.attachListView(mListView);

        safeInitLoader(LOADER_VOICEMAILS, null, this);
    }

    @Override
    public void onScrolledToLast() {
        // Pages only when more data may exist, no request is in flight and the adapter exists.
        if (!mIsEndOfData && mResultReceiver == null && mVoicemailsAdapter != null) {
            // The footer change is posted to run later instead of inside the scroll callback.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mVoicemailsAdapter.setFooterProgressShown(true);
                }
            });
            // The next offset is the adapter's item count; for example, with 20 items the request
            // asks from offset 20.
            requestVoicemails(mVoicemailsAdapter.getItemCount());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (ICallback) context;
            if (mVoicemailsAdapter != null) {
                mVoicemailsAdapter.setCallback(mCallback);
            }
        } catch (Exception e) {
            throw new ClassCastException("Activity must implement VoicemailsFragment.ICallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mCallback = null;
        if (mVoicemailsAdapter != null) {
            mVoicemailsAdapter.setCallback(null);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loading state is raised here and lowered in onLoadFinished, unless a page request is
        // still pending.
        notifyListLoading(true);
        return new CursorLoader(
                getContext(),
                SoftphoneContract.Voicemails.CONTENT_URI,
                null,
                null,
                null,
                "date DESC"
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mVoicemailsAdapter != null) {
            mVoicemailsAdapter.setCursor(data);
            // The footer spinner stays visible until the end of data is known.
            mVoicemailsAdapter.setFooterProgressShown(!mIsEndOfData);
        }

        notifyListLoading(mResultReceiver != null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Nothing
    }

    @Override
    public int getEmptyImage() {
        return net.evvotec.sipdata.R.drawable.ic_voicemail_empty_wear;
    }

    @Override
    public int getEmptyText() {
        return R.string.label_no_voicemail;
    }

    private void requestVoicemails(final Integer offset) {
        // Each call replaces the field. An older receiver still runs when its result arrives, but
        // only the current one clears the pending state.
        mResultReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);

                if (mResultReceiver == this) {
                    mResultReceiver = null;
                }

                // Result codes 5 and 6 mean there is no more data to load
                mIsEndOfData = resultCode == 5
                        || resultCode == 6;

                if (mVoicemailsAdapter != null && mIsEndOfData) {
                    mVoicemailsAdapter.setFooterProgressShown(false);
                }

                // The loading state is turned off through the delayed variant rather than
                // immediately.
                notifyListLoadingWithDelay(false);

                // Only the first page counts as viewing the list. onCreate passes null and a
                // scroll with an empty adapter passes 0, and both trigger the notification.
                if (offset == null || offset == 0) {
                    RequestExecutorService.sendRequest(
                            new RequestNotifyApp(NotifyAppAction.LIST_VOICEMAILS_VIEWED),
                            null);
                }
            }
        };
        RequestExecutorService.sendRequest(
                new RequestVoicemailsUpdate(offset == null ? 0 : offset),
                mResultReceiver
        );
    }

    public interface ICallback {
        /**
         * Opens given fragment
         */
        void onOpenFragment(Fragment fragment, String tag);
    }
}
