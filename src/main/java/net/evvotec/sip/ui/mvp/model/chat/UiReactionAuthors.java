/*
 * Holds one reaction as the chat UI shows it: its id and icon resource, a count, a sort position,
 * whether the current user reacted, and the author names. Instances travel between Android
 * components as a Parcel, sort by order alone, and are equal only when all six fields match.
 */
package net.evvotec.sip.ui.mvp.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UiReactionAuthors implements Parcelable, Comparable<UiReactionAuthors> {
    public static final Parcelable.Creator<UiReactionAuthors> CREATOR = new UiReactionAuthorsCreator();
    public final List<String> authors;
    public final int counter;
    public final boolean isCurrentUserReacted;
    public final int order;
    public final String reactionId;
    public final int reactionIconRes;

    private static final class UiReactionAuthorsCreator implements Parcelable.Creator<UiReactionAuthors> {
        @Override // android.os.Parcelable.Creator
        public UiReactionAuthors createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel writes them, which is also the
            // constructor's parameter order. The flag comes back true for any non-zero int.
            return new UiReactionAuthors(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0, in.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public UiReactionAuthors[] newArray(int size) {
            return new UiReactionAuthors[size];
        }
    }

    public UiReactionAuthors(String reactionId, int reactionIconRes, int counter, int order, boolean isCurrentUserReacted, List<String> authors) {
        this.reactionId = reactionId;
        this.reactionIconRes = reactionIconRes;
        this.counter = counter;
        this.order = order;
        this.isCurrentUserReacted = isCurrentUserReacted;
        this.authors = authors;
    }

    @Override
    public int compareTo(UiReactionAuthors uiReactionAuthors) {
        return Intrinsics.compare(this.order, uiReactionAuthors.order);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiReactionAuthors)) {
            return false;
        }
        UiReactionAuthors uiReactionAuthors = (UiReactionAuthors) other;
        if (!Intrinsics.areEqual(this.reactionId, uiReactionAuthors.reactionId) || this.reactionIconRes != uiReactionAuthors.reactionIconRes || this.counter != uiReactionAuthors.counter || this.order != uiReactionAuthors.order || this.isCurrentUserReacted != uiReactionAuthors.isCurrentUserReacted || !Intrinsics.areEqual(this.authors, uiReactionAuthors.authors)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses a 31-multiplier hash with authors added last. For example, id hash 1, icon 2,
        // counter 3, order 4, reacted, and authors hash 5 give ((((1·31+2)·31+3)·31+4)·31+1)·31+5
        // = 30569446. Unlike equals, this needs reactionId and authors to be non-null.
        return this.authors.hashCode() + (((((this.reactionId.hashCode() * 31 + this.reactionIconRes) * 31 + this.counter) * 31 + this.order) * 31 + (this.isCurrentUserReacted ? 1 : 0)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UiReactionAuthors(reactionId=");
        sb.append(this.reactionId);
        sb.append(", reactionIconRes=");
        sb.append(this.reactionIconRes);
        sb.append(", counter=");
        sb.append(this.counter);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", isCurrentUserReacted=");
        sb.append(this.isCurrentUserReacted);
        sb.append(", authors=");
        sb.append(this.authors);
        sb.append(')');
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this write order must be matched in createFromParcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.reactionId);
        out.writeInt(this.reactionIconRes);
        out.writeInt(this.counter);
        out.writeInt(this.order);
        // Written as 1 or 0 because the flag is stored as an int.
        out.writeInt(this.isCurrentUserReacted ? 1 : 0);
        out.writeStringList(this.authors);
    }
}
