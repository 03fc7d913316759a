/*
 * Bundles a collection of contacts with a search string as one content result.
 */
package net.evvotec.sip.domain.content

data class ContactsRequestResult(
    val contacts: Collection<Any?>,
    val searchString: String
) : ContentRequestResult {
    companion object {
        val EMPTY = ContactsRequestResult(emptyList(), "")
    }
}
