package net.evvotec.sip.ui.mvp.model.contact.edit

import android.content.Context
import net.evvotec.sip.R

/**
 * A personal contact while its edit form is open. Single-valued fields (names, company, job,
 * note, URL, location) live in singleFields; phones and emails in multiFields, one entry a row.
 */
class EditedPersonalContact(
    val id: String,
    val accessAllowed: Boolean,
    val singleFields: MutableMap<DataType, DataField> = mutableMapOf(),
    val multiFields: MutableMap<DataType, MutableList<DataField>> = mutableMapOf()
) {

    fun phoneFields(): MutableList<DataField> = multiFields.getOrPut(DataType.PHONE) { mutableListOf() }

    fun emailFields(): MutableList<DataField> = multiFields.getOrPut(DataType.EMAIL) { mutableListOf() }

    /** True when the type holds a non-blank value: for phone and email, in any of its rows. */
    fun hasValue(type: DataType): Boolean =
        singleFields[type]?.value?.isNotBlank() == true ||
            multiFields[type]?.any { it.value.isNotBlank() } == true

    enum class DataType {
        DISPLAY_NAME,
        PHONETIC_LAST_NAME,
        PHONETIC_FIRST_NAME,
        COMPANY,
        JOB,
        PHONE,
        EMAIL,
        LOCATION,
        URL,
        NOTE
    }

    /** Phone kinds in the order the type chooser lists them. */
    enum class DataFieldType(private val labelRes: Int) {
        MOBILE(R.string.common_phone_type_mobile),
        WORK(R.string.common_phone_type_work),
        HOME(R.string.common_phone_type_home),
        OTHER(R.string.common_phone_type_other),
        EXTENSION(R.string.contact_phone_type_extension);

        fun getLabel(context: Context): String = context.getString(labelRes)
    }

    data class DataField(
        var value: String = "",
        var type: DataFieldType? = null,
        var isPrimary: Boolean = false
    )
}
