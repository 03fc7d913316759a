/*
 * Collects the filters and paging bounds of an archive query through a mutable Builder and fixes
 * them into read-only properties.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import app.sip.deferred.TaskDispatcher
import org.jivesoftware.smackx.xdata.FormField
import org.jivesoftware.smackx.xdata.TextSingleFormField

/**
 * Args between client and server
 */
class IPSMamQueryArgs(builder: Builder) {
    val fields: HashMap<String, FormField>

    // the limit of stanzas to retrieve, null when the builder's limit is not positive
    val limit: Int?

    val startId: String?

    val endId: String?

    @Suppress("unused")
    val query: Lazy<Any?>

    init {
        // The builder's map is shared, not copied, so later changes to the builder's fields show
        // up here too.
        this.fields = builder.fields
        // Example: the default -1 and 0 both become null, while 20 stays 20.
        this.limit = builder.limit.let { if (it > 0) it else null }
        this.startId = builder.startId
        this.endId = builder.endId
        this.query = lazy(TaskDispatcher(this, 0))
    }

    class Builder {
        val fields = HashMap<String, FormField>(8)
        var limit = -1

        fun addTextFilter(text: String) {
            if (text.isBlank()) throw IllegalArgumentException("The 'text' must not be blank or empty")
            val builder = FormField.textSingleBuilder("withtext").setValue(text)
            val field: FormField = builder.build()
            // Keyed by the field's variable, so calling this again replaces the previous text
            // filter.
            fields[field.variable] = field
        }

        var startId: String? = null
        var endId: String? = null

    }
}
