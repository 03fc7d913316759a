/*
 * Holds an attachment's load state and a progress number (default -1) and passes them through an
 * Android Parcel. writeToParcel writes the state's ordinal and then progress, and CREATOR reads
 * them back in that same order, indexing State.values() with the ordinal. Equality and hash use
 * both fields.
 */
package net.evvotec.sip.domain.model.messaging.attachments

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LoadFileStatus(
    var state: State = State.IDLE,
    var progress: Int = -1
) : Parcelable {
    /**
     * Constants are stored by ordinal, so reordering or inserting entries changes what previously
     * written codes decode to.
     */
    enum class State {
        IDLE,
        LOADED,
        LOADING,
        COMPRESSING,
        COMPRESSED,
        LOAD_ERROR;

        companion object {
            /** States by the code stored for them (their ordinal). */
            @JvmField
            val stateByCode: Array<State> = values()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val otherStatus = other as? LoadFileStatus
        return otherStatus?.state == state && otherStatus.progress == progress
    }

    override fun hashCode(): Int {
        // Hashes the joined text, e.g. LOADING with 40 hashes "LOADING40", so equal statuses hash
        // equally.
        return (state.toString() + progress).hashCode()
    }

    override fun toString(): String {
        return "LoadFileStatus(state=$state, progress=$progress)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state.ordinal)
        parcel.writeInt(progress)
    }

    companion object CREATOR : Parcelable.Creator<LoadFileStatus> {
        override fun createFromParcel(parcel: Parcel): LoadFileStatus {
            return LoadFileStatus(
                state = State.values()[parcel.readInt()],
                progress = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LoadFileStatus?> {
            return arrayOfNulls(size)
        }
    }
}
