/*
 * Carries a suggestion card's display data between Android components as a Parcelable: its type,
 * background, icon, texts and notification texts. A parcel holds values by position only, so
 * writeToParcel and createFromParcel must keep the same field order, and a new field has to go in
 * at the same place in both.
 */
package net.evvotec.sip.ui.mvp.model.suggestions

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import net.evvotec.sip.domain.model.suggestions.Suggestion

data class UiSuggestion(
    val id: Long,
    val type: Suggestion.Type,
    val background: Int?,
    val icon: Bitmap?,
    val defaultIcon: Int?,
    val title: String?,
    val subtitle: String?,
    val positiveBtn: String?,
    val negativeBtn: String?,
    val acceptNotification: String?,
    val dismissNotification: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(writeTo: Parcel, flags: Int) {
        writeTo.writeLong(id)
        // Only the enum's ordinal is stored. On reading, a missing or non-Int value falls back to
        // entry 0, so reordering the Suggestion.Type entries changes which type an ordinal maps
        // back to.
        writeTo.writeValue(type.ordinal)
        // Unlike writeInt, writeValue tags the value, so a null Int survives the round trip;
        // defaultIcon relies on the same thing.
        writeTo.writeValue(background)
        writeTo.writeParcelable(icon, flags)
        writeTo.writeValue(defaultIcon)
        writeTo.writeString(title?.toString())
        writeTo.writeString(subtitle?.toString())
        writeTo.writeString(positiveBtn)
        writeTo.writeString(negativeBtn)
        writeTo.writeString(acceptNotification?.toString())
        writeTo.writeString(dismissNotification?.toString())
    }

    companion object CREATOR : Parcelable.Creator<UiSuggestion> {

        override fun createFromParcel(readFrom: Parcel): UiSuggestion {
            return UiSuggestion(
                readFrom.readLong(),
                Suggestion.Type.entries[readFrom.readValue(Int::class.java.classLoader) as? Int ?: 0],
                readFrom.readValue(Int::class.java.classLoader) as? Int?,
                readFrom.readParcelable<Parcelable>(Bitmap::class.java.classLoader) as? Bitmap,
                readFrom.readValue(Int::class.java.classLoader) as? Int?,
                readFrom.readString(),
                readFrom.readString(),
                readFrom.readString(),
                readFrom.readString(),
                readFrom.readString(),
                readFrom.readString()
            )
        }

        override fun newArray(size: Int): Array<UiSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
