package net.evvotec.sip.data.model.contact.mobile

import android.util.SparseArray
import net.evvotec.sipdata.utils.TextUtil

class RawContact(val rawContactId: Long, var sourceId: String?, var contactType: String?, var state: State) {

    var dataList = arrayListOf<Data>()
    val linkedRawContactIds = arrayListOf<Any>()

    /**
     * Keeps every non-name row and every deleted or unknown row. Among live name rows it keeps the
     * first one equal to preferredName and drops all the others, later ones included. With no
     * match it keeps the first live name row. E.g. names A, B, A with preferred B keep only B.
     */
    fun selectPreferredName(preferredName: String) {
        val preferredData = arrayListOf<Data>()
        val restData = arrayListOf<Data>()
        var isIgnoreRest = false
        for (nextData in dataList) {
            if (nextData.state != State.NEED_DELETE && nextData.state != State.UNKNOWN) {
                if (CONTENT_ITEM_TYPE == nextData.mimeType) {
                    if (!isIgnoreRest) {
                        if (nextData.primaryData == preferredName) {
                            preferredData.add(nextData)
                            isIgnoreRest = true
                        } else {
                            restData.add(nextData)
                        }
                    }
                } else {
                    preferredData.add(nextData)
                }
            } else { // Don't touch deleted or unknown rows
                preferredData.add(nextData)
            }
        }

        if (!isIgnoreRest && restData.size > 0) { // No preferred name found, keep the first one
            preferredData.add(restData[0])
        }

        dataList = preferredData
    }

    /**
     * Uses matches, so id and state are ignored; an empty list gives false.
     */
    fun hasMatchingData(data: Data): Boolean {
        dataList.forEach { nextData ->
            if (nextData.matches(data)) return true
        }
        return false
    }

    /**
     * @param integratedDataList list of integrated items
     * @param replaceExisting whether to keep or replace all existing data
     * @param keepUnknown if we have unknown data, keep it as it is, no need to drop it
     */
    fun mergeIntegratedData(integratedDataList: List<Data>, replaceExisting: Boolean, keepUnknown: Boolean) {
        // Existing items to match against
        val dataList = if (replaceExisting) arrayListOf<Data>() else dataList // Use original list manipulated during iteration
        // With replaceExisting nothing local can match, so every incoming item becomes NEED_INSERT
        // and old rows are dropped rather than marked for delete.
        val mergeResultDataList = arrayListOf<Data>() // All merged data will be put into this list
        // Iterate all data items we have gotten from server
        for (newData in integratedDataList) { // Search for matching local item
            var data: Data? = null
            for (nextData in dataList) {
                if (nextData.matches(newData)) { // existing item matches with insert
                    data = nextData
                    break
                }
            }
            if (data == null) { // No matching data. Insert this one
                newData.state = State.NEED_INSERT
                mergeResultDataList.add(newData)
            } else { // exists
                when (data.state) {
                    State.NEED_DELETE, State.UNKNOWN, State.NOT_CHANGED -> { // Item exists, mark as non-delete item (haven't changed so should be saved to server)
                        mergeResultDataList.add(data)
                        data.state = State.NOT_CHANGED
                        // Removing the match lets two equal incoming items pair with two different
                        // local rows; a surplus one becomes an insert.
                        dataList.remove(data)
                    }
                    State.NEED_INSERT, State.NEED_UPDATE -> {
                        // Item exists with a pending change, keep its state
                        mergeResultDataList.add(data)
                        dataList.remove(data)
                    }
                }
            }
        }
        // Add the remaining local items which were not matched
        for (data in dataList) {
            // With keepUnknown, unmatched rows keep their state except UNKNOWN, which becomes
            // NOT_CHANGED; otherwise even pending inserts get NEED_DELETE.
            if (keepUnknown) { // New data doesn't contain this
                if (data.state == State.UNKNOWN) {
                    data.state = State.NOT_CHANGED
                }
            } else { // mark to delete
                data.state = State.NEED_DELETE
            }
            mergeResultDataList.add(data)
        }
        // Use updated list
        this.dataList = mergeResultDataList
    }

    /**
     * UNKNOWN counts as unchanged; an empty list returns false.
     */
    fun hasPendingChanges(): Boolean {
        for (data in dataList) {
            when (data.state) {
                State.NEED_INSERT, State.NEED_UPDATE, State.NEED_DELETE -> return true
                State.UNKNOWN, State.NOT_CHANGED -> { // Item has not been changed
                }
            }
        }
        return false
    }

    /**
     * When we have any NEED_INSERT followed by the same NEED_DELETE (or similar), we have to delete/update rows in the local touple
     */
    fun mergeUpdates() {
        // Pairing only looks back: an insert merges with an earlier delete of the same mime type,
        // and a delete with an earlier insert. E.g. delete phone id 5 followed by insert phone 222
        // gives one NEED_UPDATE with id 5 and value 222.
        val updatedDataList = arrayListOf<Data>()
        for (data in dataList) {
            val mimeType = data.mimeType
            when (data.state) {
                State.NOT_CHANGED -> updatedDataList.add(data)
                State.NEED_INSERT -> {
                    var found = false
                    for (listData in updatedDataList) { // Search for rows that can be updated
                        if (TextUtil.contentEquals(listData.mimeType, mimeType) && listData.typeData == data.typeData && listData.state === State.NEED_DELETE) { // That's OK. We can overwrite this record instead of deleting/inserting similar entry
                            listData.state = State.NEED_UPDATE // Mark it as updated
                            listData.primaryData = data.primaryData // Use new value
                            listData.additionalData = data.additionalData // Use new value
                            found = true
                            break
                        }
                    }
                    if (!found) { // Proper insert
                        updatedDataList.add(data)
                    }
                }
                State.NEED_UPDATE -> updatedDataList.add(data)
                State.NEED_DELETE, State.UNKNOWN -> {
                    // UNKNOWN is turned into a delete here, so it can pair with an insert like any
                    // other delete.
                    data.state = State.NEED_DELETE
                    var found2 = false
                    for (listData2 in updatedDataList) { // Search for rows that can be updated
                        if (TextUtil.contentEquals(listData2.mimeType, mimeType) && listData2.state === State.NEED_INSERT) { // That's OK. We can skip this delete
                            listData2.state = State.NEED_UPDATE // Mark it as updated
                            listData2.id = data.id // Use data from NEED_DELETE
                            found2 = true
                            break
                        }
                    }
                    if (!found2) { // Proper delete
                        updatedDataList.add(data)
                    }
                }
            }
        }
        dataList = updatedDataList
    }

    override fun toString() =
        "RawContact(\nrawContactId=$rawContactId,\nsourceId=$sourceId,\ncontactType=$contactType,\nstate=$state,\ndataList=$dataList,\nlinkedRawContactIds=$linkedRawContactIds\n)"

    class Data(var id: Long, val mimeType: String?, var primaryData: String, val typeData: Int, var state: State) {

        // Additional data to store for inserted rows
        var additionalData: SparseArray<Any?> = SparseArray(0)

        // Check whether two items are identical(ignore some fields)
        fun matches(sourceData: Data): Boolean =
            if (TextUtil.contentEquals(mimeType, sourceData.mimeType) && TextUtil.contentEquals(primaryData, sourceData.primaryData) && typeData == sourceData.typeData) {
                // additionalData matches when the sizes agree and each key here has an equal value
                // there; id and state are never compared.
                val aSize = additionalData.size()
                val bSize = sourceData.additionalData.size()
                if (aSize == bSize) {
                    var isEquals = true
                    for (i in 0 until aSize) {
                        val key = additionalData.keyAt(i)
                        if (additionalData.valueAt(i) != sourceData.additionalData[key]) {
                            isEquals = false
                            break
                        }
                    }
                    isEquals
                } else {
                    false
                }
            } else {
                false
            }

        override fun toString() =
            "Data(id=$id,\nmimeType='$mimeType',\nprimaryData='$primaryData',\ntypeData=$typeData,\nstate=$state,\nadditionalData=$additionalData\n)"

        companion object
    }

    companion object {

        /**
         * Android's structured name row type; selectPreferredName filters only these rows.
         */
        private const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/name"
    }
}
