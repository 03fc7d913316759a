package net.evvotec.sip.ui.fragments.channels.search

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.ui.fragments.BaseFragment
import net.evvotec.sip.utils.ui.UIUtils

/**
 * Saved from the last scroll only, so a later scroll overwrites the previous value.
 */
abstract class BaseChannelSearchFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {
    private var userScrollPos = 0

    abstract val layoutManager: LinearLayoutManager

    /**
     * Only scrolls with a non-zero dy are treated as user scrolls. For those the
     * current position of the layout manager is saved, so that
     * [restoreScrollPosition] can return to it after the list is updated.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) {
                userScrollPos = layoutManager.findFirstVisibleItemPosition()
                UIUtils.toggleKeyboard(view, false, false)
            }
        }
    }

    fun hideProgressDialog() {
        setProgressShown(null, false)
    }

    fun restoreScrollPosition(clear: Boolean) {
        if (clear) {
            // Only the saved position is reset; the list itself is not scrolled.
            userScrollPos = 0
        } else {
            val view = layoutManager.findViewByPosition(userScrollPos)
            // If no view is laid out at the saved position, the offset falls back to 0.
            var topOffset = view?.top ?: 0
            layoutManager.scrollToPositionWithOffset(userScrollPos, topOffset)
        }
    }

    fun showProgressDialog(textId: Int) {
        setProgressShown(context, textId, true, false, null)
    }
}
