/*
 * Holds one call log entry that Gson maps to and from JSON through the exposed serialized names.
 * The same entry can also travel in an Android Parcel or through Java serialization. Entries sort
 * newest first by timestamp. displayNumber is derived lazily from callerPhoneNumber; it is neither
 * exposed nor parceled.
 */
package net.evvotec.sipdata.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

import java.io.Serializable;

public class CallLog implements Parcelable, Serializable, Comparable {

    @Expose
    @SerializedName("Uid")
    public String uid;

    @Expose
    @SerializedName("Timestamp")
    public Long timestamp;

    @Expose
    @SerializedName("Duration")
    public Long duration;

    @Expose
    @SerializedName("Type")
    public int type;

    @Expose
    @SerializedName("CallerUid")
    public String callerUid;

    @Expose
    @SerializedName("CallerName")
    public String callerName;

    @Expose
    @SerializedName("CallerPhoneNumber")
    public String callerPhoneNumber;

    /**
     * Cache filled by getDisplayNumber. It has no Gson annotation and is not written to the
     * parcel, so it starts empty after unparceling.
     */
    public String displayNumber;

    public CallLog() {}

    /**
     * Normalizes callerPhoneNumber and, only if that gives non-null, formats it; the result is
     * cached. If normalization returns null, the cache stays empty and is retried on the next
     * call.
     */
    public String getDisplayNumber() {
        if (TextUtil.isEmpty(displayNumber)) {
            displayNumber = PhoneUtils.normalizeNumber(callerPhoneNumber);
            if (displayNumber != null) {
                displayNumber = PhoneUtils.formatPhoneNumber((CharSequence) displayNumber);
            }
        }
        return displayNumber;
    }

    public CallLog(String uid, Long timestamp, Long duration, int type, String callerUid, String callerName, String callerPhoneNumber) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.duration = duration;
        this.type = type;
        this.callerUid = callerUid;
        this.callerName = callerName;
        this.callerPhoneNumber = callerPhoneNumber;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; displayNumber is left unset.
     */
    protected CallLog(Parcel in) {
        uid = in.readString();
        timestamp = in.readLong();
        duration = in.readLong();
        type = in.readInt();
        callerUid = in.readString();
        callerName = in.readString();
        callerPhoneNumber = in.readString();
    }

    /**
     * Negates the timestamp comparison so later calls sort first. For example, 200 against 100
     * gives -1. The cast limits comparison to CallLog objects.
     */
    @Override
    public int compareTo(Object o) {
        CallLog other = (CallLog)o;
        return -this.timestamp.compareTo(other.timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must stay in step with the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeLong(timestamp);
        dest.writeLong(duration);
        dest.writeInt(type);
        dest.writeString(callerUid);
        dest.writeString(callerName);
        dest.writeString(callerPhoneNumber);
    }

    public static final Parcelable.Creator<CallLog> CREATOR = new Parcelable.Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            return new CallLog(in);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
