/*
 * Base for list screens that switch between a RecyclerView and an empty view holding an image, a
 * text and a progress indicator. initUi finds both views by ID, and init then finds the three
 * children inside the empty view. notifyListLoading checks whether the adapter has data: with data
 * the list is shown, otherwise the empty view shows either progress or the subclass's empty text
 * and image. Subclasses supply the empty text and image and may override any of the view IDs.
 */
package net.evvotec.sip.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import net.evvotec.sip.ui.adapter.BaseHeaderAdapter;
import net.evvotec.wearsip.R;

public abstract class BaseListFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private View mEmptyProgress;

    @Override
    public void initUi(View view, Bundle savedInstanceState) {

        // Both IDs must resolve, because init dereferences the empty view and would throw on null.
        init(view.findViewById(getRecycleViewId()), view.findViewById(getEmptyViewLayoutId()));
    }

    protected void init(RecyclerView recyclerView, View emptyView) {
        mRecyclerView = recyclerView;
        mEmptyView = emptyView;

        mEmptyImage = emptyView.findViewById(getEmptyImageLayoutId());
        mEmptyText = emptyView.findViewById(getEmptyTextId());
        mEmptyProgress = emptyView.findViewById(getEmptyProgressId());
    }

    /**
     * With data the update is immediate; otherwise it runs 200 ms later, and hasData is checked
     * again when it runs. With no list view nothing happens.
     */
    protected void notifyListLoadingWithDelay(final boolean loadingState) {
        if (hasData()) {
            notifyListLoading(loadingState);
        } else if (mRecyclerView != null) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyListLoading(loadingState);
                }
            }, 200);
        }
    }

    protected void notifyListLoading(boolean loadingState) {
        if (mRecyclerView != null && mEmptyView != null) {
            if (hasData()) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                // The empty text, image and progress views must all exist in the empty layout,
                // since they are used here without null checks.
                mEmptyText.setText(getEmptyText());
                mEmptyImage.setImageResource(getEmptyImage());
                // While loading only the progress shows; otherwise the text and image show and the
                // progress hides.
                mEmptyText.setVisibility(loadingState ? View.GONE : View.VISIBLE);
                mEmptyImage.setVisibility(loadingState ? View.GONE : View.VISIBLE);
                mEmptyProgress.setVisibility(loadingState ? View.VISIBLE : View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean hasData() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            // Header adapters are counted by getDataCount rather than getItemCount; for
            // VoicemailsListAdapter that is the cursor's row count.
            if (mRecyclerView.getAdapter() instanceof BaseHeaderAdapter) {
                return ((BaseHeaderAdapter) mRecyclerView.getAdapter()).getDataCount() > 0;
            } else {
                return mRecyclerView.getAdapter().getItemCount() > 0;
            }
        }
        return false;
    }

    public abstract @StringRes int getEmptyText();

    public abstract @DrawableRes int getEmptyImage();

    /**
     * These default IDs can be overridden by a subclass whose layout uses other IDs.
     */
    public int getRecycleViewId() {
        return R.id.list;
    }

    public int getEmptyViewLayoutId() {
        return R.id.empty_layout;
    }

    public int getEmptyImageLayoutId() {
        return R.id.empty_image;
    }

    public int getEmptyTextId() {
        return R.id.empty_text;
    }

    public int getEmptyProgressId() {
        return R.id.empty_progress;
    }
}
