/*
 * Orders ids by their position in originalList. Listed ids come before unlisted ones, and unlisted
 * ones sort by numeric value. Every comparison scans the list twice with indexOf.
 */
package net.evvotec.anymeeting.janus.features.media.video.pager

class PreserveOrderComparator(
    private val originalList: List<Long>
) : Comparator<Long> {
    override fun compare(e1: Long, e2: Long): Int {
        val indexE1 = originalList.indexOf(e1)
        val indexE2 = originalList.indexOf(e2)

        // For example, with originalList [9,3]: 3 comes after 9, 9 comes before 5, and 5 comes
        // before 7.
        return if (indexE1 >= 0 && indexE2 >= 0) {
            indexE1.compareTo(indexE2)
        } else if (indexE1 < 0 && indexE2 < 0) {
            e1.compareTo(e2)
        } else if (indexE1 >= 0) {
            -1
        } else {
            1
        }
    }
}
