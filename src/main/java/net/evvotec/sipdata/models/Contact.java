/*
 * Models an editable contact whose fields live in a list of DataObject rows, each tagged with a
 * mime type, next to the header values id, server id, name and account. Conference code and host
 * id are kept both as fields and as rows, so setting them rewrites the matching rows. Rows can be
 * deduplicated with DataObject.equals, which compares phone numbers after trimming, and sorted by
 * a fixed mime-type order and then by value. Contacts compare equal by id or by server id and sort
 * by their sort priority.
 */
package net.evvotec.sipdata.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.db.MimeTypeUtil;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public class Contact implements Serializable, Comparable<Contact> {
	private long mId;
	private String mAccountType;
	private String mServerId;
	private String mDisplayName;
	/**
	 * -1 until setSortPriority is called; compareTo orders contacts by this value in ascending
	 * order.
	 */
	private int mSortPriority = -1;
	private boolean mIsServerContact = false;
	private String mServerContactType;
	private List<DataObject> mDataFields = new ArrayList<DataObject>();
	private String mJid;
	private boolean mIsMessagingEnabled;
	private String mPhotoUri;
	private String mConferenceCode;
	private String mConferenceHostId;
	private boolean mIsFavorite;

	public Contact() {}

	public Contact(long id, String displayName) {
		this.mId = id;
		this.mDisplayName = displayName;
	}

	public Contact setSortPriority(int priority) {
		mSortPriority = priority;
		return this;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getServerContactType() {
		return mServerContactType;
	}

	public void setServerContactType(String serverContactType) {
		mServerContactType = serverContactType;
	}

	public void setConferenceCode(String conferenceCode) {
		mConferenceCode = conferenceCode;
		// Keeps the data rows in step with the field: the old conference-code rows are dropped,
		// and a row with id -1 is added only for a non-empty value.
		replaceData("vnd.android.cursor.item/vnd.serverdata.ringscape.conference_code", conferenceCode);
	}

	public String getConferenceCode() {
		return mConferenceCode;
	}

	public void setConferenceHostId(String conferenceHostId) {
		mConferenceHostId = conferenceHostId;
		replaceData("vnd.android.cursor.item/vnd.serverdata.ringscape.conference_host_id", conferenceHostId);
	}

	public String getConferenceHostId() {
		return mConferenceHostId;
	}

	public String getName() {
		return mDisplayName;
	}

	public String getDisplayName() {
		return (isConferenceBridgeContact() && TextUtil.isEmpty(mDisplayName)) ?
				safeGetPhoneNumber() : mDisplayName;
	}

	public void setDisplayName(String displayName) {
		mDisplayName = displayName;
	}

	public String getServerId() {
		return mServerId;
	}

	public void setServerId(String serverId) {
		mServerId = serverId;
	}

	public String getJid() {
		return mJid;
	}

	public void setJid(String jid) {
		this.mJid = jid;
	}

	public boolean isMessagingEnabled() {
		return mIsMessagingEnabled;
	}

	public void setMessagingEnabled(boolean mMessagingEnabled) {
		this.mIsMessagingEnabled = mMessagingEnabled;
	}

	public String getAccountType() {
		return mAccountType;
	}

	public void setAccountType(String accountType) {
		this.mAccountType = accountType;
	}

	public String getPhotoUri() {
		return mPhotoUri;
	}

	public void setPhotoUri(String photoUri) {
		this.mPhotoUri = photoUri;
	}

	public void setServerContact(boolean serverContact) {
		mIsServerContact = serverContact;
	}

	public boolean isCallscapeAccount() {
		return TextUtil.equals(mAccountType, "net.serverdata.ringscape");
	}

	public boolean isServerContact() {
		return mIsServerContact;
	}

	public boolean isConferenceBridgeContact() {
		return TextUtil.equals(mServerContactType, "privateContact.conferenceBridge");
	}

	public boolean isPersonalContact() {
		return TextUtil.equals(mServerContactType, "privateContact.personalContact");
	}

	public boolean isFavorite() {
		return mIsFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		mIsFavorite = isFavorite;
	}

	/**
	 * Among rows of the given mime types, only the row that is the same object as primaryItem
	 * stays primary. Passing null clears the flag on all of them.
	 */
	public void updatePrimaryDataForMimeType(DataObject primaryItem, String... mimeTypes) {
		for (int i = 0; i < getDataSize(); i++) {
			for (String mimeType : mimeTypes) {
				DataObject data = getData(i);
				if (mimeType.equals(data.mimeType)) {
					data.isPrimaryData = (data == primaryItem);
				}
			}
		}
	}

	public List<DataObject> getDataFields() {
		return mDataFields;
	}

	public DataObject getData(int i) {
		return mDataFields.get(i);
	}

	/**
	 * Returns the first row with this mime type in list order, or null; with duplicates, calling
	 * sortData first changes which row is found.
	 */
	public DataObject getData(String mimeType) {
		for (int i = 0; i < getDataSize(); i++) {
			if (mimeType.equals(getData(i).mimeType)) {
				return getData(i);
			}
		}
		return null;
	}

	public DataObject getDataById(long id) {
		for (int i = 0; i < getDataSize(); i++) {
			if (getData(i).id == id) {
				return getData(i);
			}
		}
		return null;
	}

	public DataObject addData(long id, String mimeType, String data) {
		return addData(id, mimeType, data, 0);
	}

	public DataObject addData(long id, String mimeType, String data, int type) {
		DataObject obj = new DataObject(id, data, mimeType, type);
		mDataFields.add(obj);
		return obj;
	}

	public void addData(DataObject obj) {
		mDataFields.add(obj);
	}

	public boolean hasData(String mimeType) {
		for (int i = 0; i < getDataSize(); i++) {
			if (mimeType.equals(getData(i).mimeType)) {
				return true;
			}
		}
		return false;
	}

	public int getDataSize() {
		return mDataFields.size();
	}

	/**
	 * Keeps the first occurrence of each equal row and preserves order. Phone rows like "+1 555"
	 * and "+1555" may collapse if trimPhoneNumber maps them to the same text. The list is
	 * replaced, so references from getDataFields taken earlier no longer follow changes.
	 */
	public void deleteDuplicateFields() {
		List<DataObject> deduplicatedDataFields = new ArrayList<DataObject>();

		for (DataObject dataField : mDataFields) {
			if (!deduplicatedDataFields.contains(dataField)) {
				deduplicatedDataFields.add(dataField);
			}
		}
		mDataFields = deduplicatedDataFields;
	}

	public void sortData() {
		// Orders rows by getMimeTypeSortOrder and then by value, with null values after non-null
		// ones.
		Collections.sort(mDataFields);
	}

	@Override
	public String toString() {
		return Contact.class.getSimpleName() + ": id:" + mId + ", serverId:" + mServerId + ", accountType:" + mAccountType +
				", displayName:" + mDisplayName + ", dataSize:" + mDataFields.size();
	}

	@Override
	public int compareTo(Contact another) {
		return getSortPriority() - another.getSortPriority();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof Contact) {
			Contact contact = (Contact) obj;

			// A contact matches when the ids agree and this id is not negative, or when both
			// server ids are non-null and equal. An id of 0, the default from the no-argument
			// constructor, counts as set.
			return (mId >= 0 && mId == contact.getId()) ||
					(mServerId != null && contact.getServerId() != null && mServerId.equals(contact.getServerId()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// equals can match on either the id or the server id, so no single field can feed the
		// hash; a constant keeps equal contacts hashing alike.
		return 0;
	}

	/**
	 * Returns the value of the first phone-type row in list order, or null when there is none.
	 */
	public String safeGetPhoneNumber() {
		String phone = null;
		for (DataObject obj : mDataFields) {
			if (obj.isPhoneType()) {
				phone = obj.data;
				break;
			}
		}
		return phone;
	}

	public int getPhonesCount() {
		int count = 0;
		for (DataObject obj : mDataFields) {
			if (obj.isPhoneType()) {
				count++;
			}
		}
		return count;
	}

	public boolean hasPrimaryPhone() {
		for (DataObject obj : mDataFields) {
			if (obj.isPrimaryData) {
				return true;
			}
		}
		return false;
	}

	public boolean hasExtensionOrPrimaryPhone() {
		for (DataObject obj : mDataFields) {
			if (obj.isPrimaryData || obj.isExtensionType()) {
				return true;
			}
		}
		return false;
	}

	private int getSortPriority() {
		return mSortPriority;
	}

	private void replaceData(String mimeType, String value) {
		deleteData(mimeType);
		if (!TextUtil.isEmpty(value)) {
			addData(-1, mimeType, value);
		}
	}

	private void deleteData(String mimeType) {
		Iterator<DataObject> iterator = mDataFields.iterator();
		while (iterator.hasNext()) {
			if (mimeType.equals(iterator.next().mimeType)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Collects phone rows but leaves out extension rows.
	 */
	public List<DataObject> getAllPhones() {
		List<DataObject> dataObjects = new ArrayList<>();
		for (DataObject object : mDataFields) {
			if (object.isPhoneType() && !object.isExtensionType()) {
				dataObjects.add(object);
			}
		}
		return dataObjects;
	}

	/**
	 * One contact data row: a value under a mime type, with an optional numeric type and label, a
	 * primary flag, a sync flag and an extra map that is created on first use.
	 */
	public static class DataObject implements Comparable<DataObject>, Serializable {
		public long id;
		public String data;
		public String mimeType;
		public String typeLabel;
		public int type;
		public boolean isPrimaryData;
		public boolean isSynced;
		private Map<String, Object> additionalData;

		public DataObject(long id, String data, String mimeType) {
			this(id, data, mimeType, 0);
		}

		public DataObject(long id, String data, String mimeType, int type) {
			this(id, data, mimeType, type, null);
		}

		public DataObject(long id, String data, String mimeType, int type, String typeLabel) {
			this.id = id;
			this.data = data;
			this.mimeType = mimeType;
			this.type = type;
			this.typeLabel = typeLabel;
		}

		public void addAdditionalData(String key, Object value) {
			if (additionalData == null) {
				additionalData = new HashMap<String, Object>(1);
			}
			additionalData.put(key, value);
		}

		public Map<String, Object> getAdditionalData() {
			return additionalData;
		}

		public boolean isPhoneType() {
			return MimeTypeUtil.isPhoneType(mimeType);
		}

		public boolean isExtensionType() {
			return TextUtil.equals(mimeType, "vnd.android.cursor.item/vnd.serverdata.ringscape.extension");
		}

		public boolean isEmailType() {
			return MimeTypeUtil.isEmailType(mimeType);
		}

		public boolean isMessagingType() {
			return MimeTypeUtil.isMessagingType(mimeType);
		}

		@Override
		public boolean equals(Object o) {
			// Rows with different mime types are never equal. Phone rows compare trimmed numbers,
			// and other rows compare the raw value.
			if (o instanceof DataObject) {
				DataObject obj = (DataObject) o;
				if (TextUtil.equals(this.mimeType, obj.mimeType)) {
					if (isPhoneType()) {
						return TextUtil.equals(PhoneUtils.trimPhoneNumber(this.data),
								PhoneUtils.trimPhoneNumber(obj.data));
					} else {
						return TextUtil.equals(this.data, obj.data);
					}
				}
			}

			return false;
		}


		@Override
		public String toString() {
			return id + " " + data + " " + mimeType;
		}

		@Override
		public int compareTo(DataObject another) {
			int compare = getMimeTypeSortOrder() - another.getMimeTypeSortOrder();
			if (compare == 0) {
				if (this.data != null && another.data != null) {
					return this.data.compareTo(another.data);
				}

				if (this.data == null) {
					return another.data == null ? 0 : 1;
				}

				return -1;
			}
			return compare;
		}

		/**
		 * Gives each known mime type a fixed rank for sorting, with name first; an unknown or null
		 * mime type gets 999 and sorts last.
		 */
		int getMimeTypeSortOrder() {
			if (this.mimeType != null) {
				switch (this.mimeType) {
					case "vnd.android.cursor.item/name":
						return 0;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.extension":
						return 1;
					case "vnd.android.cursor.item/sip_address":
						return 2;
					case "vnd.android.cursor.item/phone_v2":
						return 3;
					case "vnd.android.cursor.item/email_v2":
						return 4;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.messaging":
						return 5;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.sms_messaging":
						return 6;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.company":
						return 7;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.department":
						return 8;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.job_title":
						return 9;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.conference_code":
						return 10;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.conference_host_id":
						return 11;
					case "vnd.android.cursor.item/postal-address_v2":
						return 12;
					case "vnd.android.cursor.item/note":
						return 13;
					case "vnd.android.cursor.item/website":
						return 14;
					case "vnd.android.cursor.item/vnd.serverdata.ringscape.mime_type_group":
						return 15;
					default:
						break;
				}
			}

			return 999;
		}
	}
}
