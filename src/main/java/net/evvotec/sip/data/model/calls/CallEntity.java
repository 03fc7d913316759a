/*
 * Holds one call log record and builds it from JSON through a custom Gson deserializer. JsonParser
 * visits each key of the JSON object once and copies known keys into fields. It also maps the type
 * text to a small integer code and reads three nested keys from the xFeatures object; unknown keys
 * are ignored. A bad timestamp fails the whole record with JsonParseException, while a bad
 * duration is only logged and leaves mDuration null. JsonParser does not read the field
 * annotations; they matter only for Gson's reflective handling of the class.
 */
package net.evvotec.sip.data.model.calls;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Map;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;
import net.evvotec.sipdata.utils.time.TimeUtils;

public class CallEntity {
    /**
     * Gson uses this deserializer only when it is registered as the type adapter for CallEntity.
     */
    public static class JsonParser implements JsonDeserializer<CallEntity> {
        public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Network.Protocol.HTTPS.INSTANCE, AppFeature.User.Calls.INSTANCE);

        @Override // com.google.gson.JsonDeserializer
        public final CallEntity deserialize(JsonElement element, java.lang.reflect.Type typeOfT, JsonDeserializationContext jsonContext) {
            // A non-object element, such as a JSON array or JSON null, makes getAsJsonObject throw
            // IllegalStateException.
            JsonObject asJsonObject = element.getAsJsonObject();
            CallEntity entity = new CallEntity();

            for (Map.Entry<String, JsonElement> entry : asJsonObject.entrySet()) {
                String name = entry.getKey();
                switch (name) {
                    case "callerIdentity":
                        // Only callerIdentity, reason and xFeatures are checked for JSON null. The
                        // other keys are read without such a check.
                        if ((entry.getValue() != null) && (!(entry.getValue() instanceof JsonNull))) {
                            entity.mContactId = entry.getValue().getAsString();
                        }
                        break;
                    case "callerName":
                        // Here and for the later keys that lack a null check, a JSON null value
                        // makes getAsString throw UnsupportedOperationException, which ends
                        // deserialization of the record.
                        entity.mContactName = entry.getValue().getAsString();
                        break;
                    case "callerPhoneNumber":
                        entity.mPhoneNumber = entry.getValue().getAsString().toString();
                        break;
                    case "timestamp":
                        try {
                            // Wrapping ParseException in JsonParseException lets the failure reach
                            // the Gson caller as Gson's own exception type.
                            entity.mDate = TimeUtils.Companion.parseDateTime(entry.getValue().getAsString());
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                        break;
                    case "duration":
                        try {
                            // The value is parsed from its string form, so both 42 and "42" give
                            // 42L. "4.5" throws NumberFormatException, which is logged, and
                            // mDuration stays null.
                            entity.mDuration = Long.parseLong(entry.getValue().getAsString());
                        } catch (NumberFormatException e) {
                            logger.error(e, null);
                        }
                        break;
                    case "type":
                        // Matching ignores case, so "missed" and "MISSED" both give 2. Outgoing
                        // gives 1, Missed 2 and Cancelled 3; "Incoming" or any other text gives 0.
                        final String type = entry.getValue().getAsString();
                        if (type.equalsIgnoreCase("Outgoing")) {
                            entity.mCallType = 1;
                        } else if (type.equalsIgnoreCase("Missed")) {
                            entity.mCallType = 2;
                        } else if (type.equalsIgnoreCase("Cancelled")) {
                            entity.mCallType = 3;
                        } else {
                            entity.mCallType = 0;
                        }
                        break;
                    case "xFeatures":
                        JsonElement decoration = entry.getValue();
                        if ((decoration != null) && (!(decoration instanceof JsonNull))) {
                            // A non-null xFeatures value must be an object. Each nested key is
                            // checked only for absence, so a nested JSON null would still reach
                            // getAsString.
                            JsonObject decorationJson = decoration.getAsJsonObject();
                            JsonElement callTypeElement = decorationJson.get("callType");
                            if (callTypeElement != null) {
                                entity.mFeatureCallType = callTypeElement.getAsString();
                            }
                            JsonElement hgNameElement = decorationJson.get("hgName");
                            if (hgNameElement != null) {
                                entity.mHgName = hgNameElement.getAsString();
                            }
                            JsonElement hgClientNameElement = decorationJson.get("hgClientName");
                            if (hgClientNameElement != null) {
                                entity.mHgClientName = hgClientNameElement.getAsString();
                            }
                        }
                        break;
                    case "uid":
                        // The key uid fills mCallId and callId fills mCallIdentity, the same
                        // pairing as their SerializedName annotations.
                        entity.mCallId = entry.getValue().getAsString();
                        break;
                    case "callId":
                        entity.mCallIdentity = entry.getValue().getAsString();
                        break;
                    case "reason":
                        if ((entry.getValue() != null) && (!(entry.getValue() instanceof JsonNull))) {
                            entity.mReason = entry.getValue().getAsString();
                        }
                        break;
                }
            }

            // mHgAnsweredBy, mHgStatus and hgAnsweredAccountId are never set by this parser, so
            // they keep null and 0.
            return entity;
        }
    }

    @Expose
    @SerializedName("callerIdentity")
    public String mContactId;

    @Expose
    @SerializedName("callerName")
    public String mContactName;

    @Expose
    @SerializedName("timestamp")
    public Long mDate;

    @Expose
    @SerializedName("duration")
    public Long mDuration;

    /**
     * The parser fills this field from xFeatures.callType, not from a top-level callType key.
     */
    @Expose
    @SerializedName("callType")
    public String mFeatureCallType;

    @Expose
    @SerializedName("hgAnsweredBy")
    public String mHgAnsweredBy;

    @Expose
    @SerializedName("hgClientName")
    public String mHgClientName;

    @Expose
    @SerializedName("hgName")
    public String mHgName;

    @Expose
    @SerializedName("hgStatus")
    public String mHgStatus;

    @Expose
    @SerializedName("callerPhoneNumber")
    public String mPhoneNumber;

    @Expose
    @SerializedName("reason")
    public String mReason;

    @Expose
    @SerializedName("uid")
    public String mCallId;

    @Expose
    @SerializedName("callId")
    public String mCallIdentity;

    /**
     * 0 is also the code for an unrecognised type, so a missing type key and an unknown one look
     * the same.
     */
    @Expose
    @SerializedName("type")
    public int mCallType = 0;

    @Expose
    @SerializedName("hgAnsweredAccountId")
    public int hgAnsweredAccountId = 0;
}
