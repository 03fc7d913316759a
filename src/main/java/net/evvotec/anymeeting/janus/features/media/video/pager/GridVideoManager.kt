/*
 * Splits a list of video ids into pages of pageSize and publishes the pages, the current page and
 * the ids of the enabled page to three state flows through FlowListener. Changing pageSize or
 * videoIds recomputes everything in updateGridPages. That method then rewrites currentPage and
 * rederives enabledVideoIds from the page at the current index. Listener pushes happen only while
 * isEnabled is true. Turning it on pushes the full current state, and turning it off publishes an
 * empty enabled list.
 */
package net.evvotec.anymeeting.janus.features.media.video.pager

import kotlinx.coroutines.flow.MutableStateFlow

class GridVideoManager(
    private val listener: FlowListener
) : IVideoManager {
    var pageSize: Int by distinctObservable(4) { _, _, _ ->
        updateGridPages()
    }

    internal var videoIds: List<Long> by distinctObservable(emptyList()) { _, _, _ ->
        updateGridPages()
    }
    /**
     * The order matters here: enabled ids go out first, then the page position, then the pages, so
     * that collectors of each flow see the state held at the moment of enabling.
     */
    internal var isEnabled: Boolean by distinctObservable(false) { _, _, newValue ->
        if (newValue) {
            listener.setEnabledVideoIds(enabledVideoIds)
            listener.setCurrentPage(currentPage)
            listener.setGridPages(gridPages)
        } else {
            listener.setEnabledVideoIds(emptyList())
        }
    }
    private var enabledVideoIds: List<Long> by distinctObservable(emptyList()) { _, _, newValue ->
        if (isEnabled) {
            listener.setEnabledVideoIds(newValue)
        }
    }

    /**
     * The first value is the page index, and the second is the page count written by
     * updateGridPages. The index is never clamped to the count.
     */
    internal var currentPage: Pair<Int, Int> by distinctObservable(0 to 0) { _, _, newValue ->
        if (isEnabled) {
            listener.setCurrentPage(newValue)
        }
    }
    /**
     * Has a plain setter instead of the delegate so that it can compare the old list with the new
     * one itself and push only a changed list.
     */
    private var gridPages = listOf<List<Long>>()
        set(value) {
            val oldValue = field
            field = value
            if (isEnabled && field != oldValue) {
                listener.setGridPages(field)
            }
        }

    internal fun updateEnabledVideoIds() {
        // If the index is past the last page, getOrNull yields null, and the enabled list becomes
        // empty.
        enabledVideoIds = gridPages.getOrNull(currentPage.first) ?: emptyList()
    }

    internal fun updateGridPages() {
        val currentList = videoIds
        val currentPageSize = pageSize
        // Shadows the property. When nothing is enabled yet, it falls back to the page at the
        // current index, so an existing page can still anchor the new layout.
        val enabledVideoIds = enabledVideoIds.ifEmpty {
            gridPages.getOrNull(currentPage.first) ?: emptyList()
        }
        gridPages = if (enabledVideoIds.isNotEmpty() && currentList.size > currentPageSize) {
            if (currentList.isNotEmpty()) {
                // This is the first enabled id that is still present. If none is present,
                // indexOf(null) gives -1, and the start index becomes 0.
                val offsetVideoId = enabledVideoIds.firstOrNull { currentList.indexOf(it) >= 0 }
                val startIndex = currentList.indexOf(offsetVideoId).let {
                    if (it < 0) 0 else it
                }

                // Makes the anchor video start a page. For example, with ids 1..7, page size 3 and
                // enabled [5,6,7], the start index is 4, the pages before it are [1],[2,3,4] and
                // the pages after it are [5,6,7].
                val itemsFromStart = currentList.chunkSublist(0, startIndex, currentPageSize, true)
                val itemsToEnd = currentList.chunkSublist(startIndex, currentList.size, currentPageSize, false)
                val combinedPages = mutableListOf<List<Long>>().apply {
                    addAll(itemsFromStart)
                    addAll(itemsToEnd)
                }
                // A short first page is topped up from the second. In the example above, [1] takes
                // 2 and 3, which leaves [1,2,3],[4],[5,6,7]. A second page that is emptied this
                // way is removed.
                if (combinedPages.size > 1 && combinedPages[0].size != currentPageSize) {
                    val itemsToMove = combinedPages[1]
                    val newFirstPage = combinedPages.first().toMutableList()
                    val moveIterator = itemsToMove.iterator()
                    while (currentPageSize - newFirstPage.size > 0 && moveIterator.hasNext()) {
                        newFirstPage.add(moveIterator.next())
                    }
                    combinedPages[0] = newFirstPage
                    val remainingItems = moveIterator.asSequence().toList()
                    if (remainingItems.isEmpty()) {
                        combinedPages.removeAt(1)
                    } else {
                        combinedPages[1] = remainingItems
                    }
                }
                combinedPages
            } else {
                emptyList()
            }
        } else {
            // Plain paging from the start. chunked throws if pageSize is not positive.
            currentList.chunked(currentPageSize)
        }
        currentPage = currentPage.first to gridPages.size
        updateEnabledVideoIds()
    }

    interface Listener

    class FlowListener(
        private val enabledVideos: MutableStateFlow<List<Long>>,
        private val gridPage: MutableStateFlow<Pair<Int, Int>>,
        private val gridVideoPages: MutableStateFlow<List<List<Long>>>
    ) : Listener {
        /**
         * Each setter writes its flow's value, and a StateFlow ignores a value equal to the
         * current one.
         */
        fun setEnabledVideoIds(ids: List<Long>) {
            enabledVideos.value = ids
        }

        fun setCurrentPage(page: Pair<Int, Int>) {
            gridPage.value = page
        }

        fun setGridPages(pages: List<List<Long>>) {
            gridVideoPages.value = pages
        }
    }

    private companion object {
        // Splits [fromIndex, toIndex) into chunks; when reversed, chunks are filled from the end
        private fun List<Long>.chunkSublist(
            fromIndex: Int,
            toIndex: Int,
            chunkSize: Int,
            reversed: Boolean
        ): List<List<Long>> {
            // A negative start or an inverted range gives no chunks. A toIndex past the size still
            // throws from subList.
            if (fromIndex < 0 || fromIndex > toIndex) {
                return emptyList()
            }
            val list = subList(fromIndex, toIndex)
            if (list.isEmpty()) {
                return emptyList()
            }

            var chunkList: MutableList<Long>? = null
            val chunksList = mutableListOf<List<Long>>()
            (if (reversed) list.asReversed() else list).forEach { item ->
                if (chunkList == null || chunkList!!.size >= chunkSize) {
                    chunkList = mutableListOf()
                    if (reversed) {
                        // When reversed, the items are walked from the end, and each new chunk and
                        // item is inserted at the front. So any short chunk lands first, and the
                        // original order is kept: [1,2,3,4] with size 3 gives [1],[2,3,4].
                        chunksList.add(0, chunkList!!)
                    } else {
                        chunksList.add(chunkList!!)
                    }
                }
                if (reversed) {
                    chunkList!!.add(0, item)
                } else {
                    chunkList!!.add(item)
                }
            }
            return chunksList
        }
    }
}
