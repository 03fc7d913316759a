/*
 * Holds a ringing order, an array of phone members and two optional timeouts, and carries them
 * through Android Parcels, Java serialization, deep cloning and a hand-built Gson JSON form.
 * writeToParcel and the Parcel constructor must keep the same field order: ringing order, timeout,
 * local timeout, member count, then each member. A null Integer travels as -1, and a null member
 * array travels as a count of 0. The nested serializer builds the outgoing JSON itself. It moves
 * the member typed "extension" to the end and places timeouts at the top level or on each member,
 * depending on whether the order is sequential. localTimeout is left out of Gson in both
 * directions and is kept only by parceling and cloning.
 */
package net.evvotec.sip.domain.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.evvotec.sipdata.utils.TextUtil;

public class FmFmSettingData implements Parcelable, Serializable, Cloneable {

    /**
     * Parcelable requires this CREATOR; createFromParcel rebuilds the object through the Parcel
     * constructor, so the two must stay in step.
     */
    public static final Creator<FmFmSettingData> CREATOR = new Creator<FmFmSettingData>() {
        @Override
        public FmFmSettingData createFromParcel(Parcel in) {
            return new FmFmSettingData(in);
        }

        @Override
        public FmFmSettingData[] newArray(int size) {
            return new FmFmSettingData[size];
        }
    };

    /**
     * Compared against "Simultaneous" and "Sequential". The serializer calls equals on it, so it
     * needs a value before JSON output.
     */
    @Expose
    @SerializedName("ringingOrder")
    public String ringingOrder;

    @Expose
    @SerializedName("members")
    public Phone[] members;

    /**
     * Null means unset; the serializer then writes 20 in its place.
     */
    @Expose
    @SerializedName("timeout")
    public Integer timeout;

    /**
     * Both Expose flags are false, so Gson neither reads nor writes this field; only Parcel and
     * clone carry it.
     */
    @Expose(deserialize = false, serialize = false)
    public Integer localTimeout;

    /**
     * Reads in exactly the order writeToParcel writes. Any negative int read back for a timeout
     * becomes null, because -1 is the null marker.
     */
    public FmFmSettingData(Parcel in) {
        ringingOrder = in.readString();
        timeout = in.readInt();
        if (timeout < 0) {
            timeout = null;
        }
        localTimeout = in.readInt();
        if (localTimeout < 0) {
            localTimeout = null;
        }

        int membersLength = in.readInt();
        // A count of 0 gives null rather than an empty array, so an empty members array written
        // out comes back as null.
        members = (membersLength == 0) ? null : new Phone[membersLength];
        for (int i = 0; i < membersLength; i++) {
            members[i] = in.readParcelable(Phone.class.getClassLoader());
        }

    }

    /**
     * Maps "Simultaneous" to 0. "Sequential" and any other string fall through to 1; for example
     * "Random" also yields 1.
     */
    public int getRingingOrderCode() {
        switch (ringingOrder) {
            case "Simultaneous":
                return 0;
            case "Sequential":
            default:
                return 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ringingOrder);
        // -1 stands for null here and is turned back into null by the Parcel constructor.
        dest.writeInt(timeout == null ? -1 : timeout);
        dest.writeInt(localTimeout == null ? -1 : localTimeout);
        // The count prefix lets the reader size the array before reading each Phone parcelable.
        if (members == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(members.length);
            for (Phone phone: members) {
                dest.writeParcelable(phone, 0);
            }
        }
    }

    @Override
    public FmFmSettingData clone() {
        FmFmSettingData clone = null;
        try {
            clone = (FmFmSettingData)super.clone();
            if (this.members != null) {
                clone.members = new Phone[this.members.length];
                for (int i = 0; i < this.members.length; ++i) {
                    clone.members[i] = (Phone)this.members[i].clone();
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    /**
     * One member entry with a type, an enabled flag, a number and an optional per-member timeout.
     * It is parcelled as number, timeout, type, then the flag as an int.
     */
    public static class Phone implements Parcelable, Serializable, Cloneable {

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("isEnabled")
        public boolean isEnabled;

        @Expose
        @SerializedName("number")
        public String number;

        @Expose
        @SerializedName("timeout")
        public Integer timeout;

        public static final Creator<Phone> CREATOR = new Creator<Phone>() {
            @Override
            public Phone createFromParcel(Parcel in) {
                return new Phone(in);
            }

            @Override
            public Phone[] newArray(int size) {
                return new Phone[size];
            }
        };

        public Phone() {
            super();
        }

        /**
         * Mirrors writeToParcel order; a negative timeout becomes null, and any positive int means
         * enabled.
         */
        protected Phone(Parcel in) {
            number = in.readString();
            timeout = in.readInt();
            if (timeout < 0) {
                timeout = null;
            }
            type = in.readString();
            isEnabled = in.readInt() > 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
            dest.writeInt(timeout == null ? -1 : timeout);
            dest.writeString(type);
            dest.writeInt(isEnabled ? 1 : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Typed to Object but casts straight to FmFmSettingData, so it only accepts instances of that
     * class.
     */
    public static class FmFmSettingDataSerializer implements JsonSerializer<Object> {

        @Override
        public JsonElement serialize(Object o, Type typeOfSrc, JsonSerializationContext context) {
            FmFmSettingData src = (FmFmSettingData) o;
            // Fallback timeout: an unset top-level timeout serializes as 20.
            int defTimeout = src.timeout == null ? 20 : src.timeout;
            boolean sequential = src.ringingOrder.equals("Sequential");
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("ringingOrder", new JsonPrimitive(src.ringingOrder));
            // For a non-sequential order, one timeout goes at the top level; for a sequential
            // order, each member carries its own timeout below.
            if (!sequential) {
                jsonObject.add("timeout", new JsonPrimitive(defTimeout));
            }

            JsonArray array = new JsonArray();
            if (src.members != null) {
                ArrayList<Phone> members = new ArrayList<>();
                // Only one extension is kept. If several members have type "extension", each one
                // overwrites the last, so only the final one is written.
                Phone extension = null;
                // the extension member is always serialized last
                for (Phone phone: src.members) {
                    if (TextUtil.areEqual((CharSequence) phone.type, (CharSequence) "extension")) {
                        extension = phone;
                    } else {
                        members.add(phone);
                    }
                }
                if (extension != null) {
                    members.add(extension);
                }
                for (Phone phone: members) {
                    JsonObject member = new JsonObject();
                    member.add("number", new JsonPrimitive(phone.number));
                    member.add("isEnabled", new JsonPrimitive(phone.isEnabled));
                    // A null type is written as "phoneNumber".
                    member.add("type", new JsonPrimitive(phone.type != null ? phone.type : "phoneNumber"));
                    // Example: sequential with no timeouts gives each member timeout 20.
                    // Simultaneous with a null member timeout gives no member key. A member
                    // timeout of 15 is written as 15 in either mode.
                    if (phone.timeout != null || sequential) {
                        member.add("timeout", new JsonPrimitive(phone.timeout != null ? phone.timeout : defTimeout));
                    }
                    array.add(member);
                }
            }
            // The members key is always present and holds an empty array when members is null.
            jsonObject.add("members", array);
            return jsonObject;
        }
    }
}
