package net.evvotec.sip.utils.regexp

/**
 * Builds the pattern that finds a typed phone query inside a formatted number: each character of
 * the query is quoted, and any run of separators ("+", spaces, dashes, dots, brackets) may sit
 * between two of them. For example "123" finds "1-2 3" and "(12) 3".
 */
class RegexpHelper {

    fun buildPhoneRegex(searchString: String): String = phoneSearchRegex(searchString)

    companion object {
        private const val SEPARATORS = "[\\s\\-.()+]*"

        @JvmStatic
        fun phoneSearchRegex(searchString: String): String =
            searchString.filterNot { it.isWhitespace() }
                .map { Regex.escape(it.toString()) }
                .joinToString(SEPARATORS)
    }
}
