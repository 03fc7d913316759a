/*
 * Describes one voicemail record. The annotated fields support default Gson mapping, while the
 * nested JsonParser reads a JSON object key by key. It converts string-encoded numbers and parses
 * the textual createDate into a long before storing them.
 */
package net.evvotec.sip.data.model.voicemail;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Map;
import java.util.Set;

import net.evvotec.sipdata.utils.time.TimeUtils;

public class VoicemailEntity {

    @Expose
    @SerializedName("id")
    public int mVoicemailId;

    @Expose
    @SerializedName("wasRead")
    public boolean mIsRead;

    @Expose
    @SerializedName("hasText")
    public boolean mHasText;

    @Expose
    @SerializedName("createDate")
    public long mDate;

    @Expose
    @SerializedName("duration")
    public long mDuration;

    @Expose
    @SerializedName("senderDisplayName")
    public String mDisplayName;

    @Expose
    @SerializedName("senderPhoneNumber")
    public String mPhoneNumber;

    /**
     * Once registered with Gson for VoicemailEntity, this deserializer replaces the
     * annotation-driven mapping when reading.
     */
    public static class JsonParser implements JsonDeserializer<VoicemailEntity> {
        @Override
        public VoicemailEntity deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
            VoicemailEntity voicemailEntity = new VoicemailEntity();
            // Expects a JSON object, since getAsJsonObject throws IllegalStateException for arrays
            // or primitives. Keys are handled in the object's order, and any unknown key falls to
            // the default branch and is ignored.
            for (Map.Entry<String, JsonElement> entry : (Set<Map.Entry<String, JsonElement>>) json.getAsJsonObject().entrySet()) {
                // JSON nulls are skipped, leaving the field at its default of 0, false or null
                // instead of failing in getAsString.
                if (entry.getValue() instanceof JsonNull) {
                    continue;
                }
                switch (entry.getKey()) {
                    case "id":
                        // The value is read as text and then parsed, so both 7 and "7" give 7. A
                        // non-numeric value throws NumberFormatException unwrapped, not
                        // JsonParseException.
                        voicemailEntity.mVoicemailId = Integer.parseInt(entry.getValue().getAsString());
                        break;
                    case "wasRead":
                        voicemailEntity.mIsRead = entry.getValue().getAsBoolean();
                        break;
                    case "hasText":
                        voicemailEntity.mHasText = entry.getValue().getAsBoolean();
                        break;
                    case "createDate":
                        try {
                            // A ParseException from TimeUtils is wrapped so that the failure
                            // reaches Gson callers as its own JsonParseException type.
                            voicemailEntity.mDate = TimeUtils.Companion.parseDateTime(entry.getValue().getAsString());
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                        break;
                    case "duration":
                        // Like id, duration accepts a number or a numeric string, so "30" becomes
                        // 30L.
                        voicemailEntity.mDuration = Long.parseLong(entry.getValue().getAsString());
                        break;
                    case "senderDisplayName":
                        voicemailEntity.mDisplayName = entry.getValue().getAsString();
                        break;
                    case "senderPhoneNumber":
                        voicemailEntity.mPhoneNumber = entry.getValue().getAsString();
                        break;
                    default:
                        break;
                }
            }
            return voicemailEntity;
        }
    }
}
