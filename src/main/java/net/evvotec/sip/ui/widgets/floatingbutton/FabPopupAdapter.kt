/*
 * Declares a RecyclerView adapter for a floating-button popup list, with a nested Item type and an
 * OnItemSelectListener interface. Each adapter callback throws NullPointerException, as does
 * building a ViewHolder.
 */
package net.evvotec.sip.ui.widgets.floatingbutton

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FabPopupAdapter : RecyclerView.Adapter<FabPopupAdapter.ViewHolder>() {

    /**
     * Item has no fields, so equals treats every Item as equal to every other Item.
     */
    class Item {
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is Item) {
                return false
            }
            return true
        }

        /**
         * The result is a fixed value built from zero values, which matches equals treating all
         * Items as equal.
         */
        override fun hashCode(): Int {
            var result = 0L.hashCode() * 31
            result = (result + 0.hashCode()) * 31
            result = (result + 0.hashCode()) * 31
            return result + 0.hashCode()
        }

        override fun toString(): String {
            // Returns a constant, so every Item prints with zero values.
            return "Item(id=0, icon=0, iconBg=0, text=0)"
        }
    }

    interface OnItemSelectListener

    class ViewHolder(mViewGroup: ViewGroup) : RecyclerView.ViewHolder(
        mViewGroup
    ) {
        init {
            throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The ViewHolder init block throws, so the construction here fails before the next line
        // runs.
        ViewHolder(viewGroup)
        throw NullPointerException()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemId(position: Int): Long {
        throw NullPointerException()
    }
}
