/*
 * Turns a string into a short badge label, either a single emoji-like symbol or up to two
 * uppercase initials. splitToCodeBlocks tags each char position with its code point and Unicode
 * block, then formatCodeBlocks picks a branch from the first entry's block. formatEmojiOrText adds
 * one extra block check before the same logic.
 */
package com.daldevo.unidroid.core.format

internal fun CodeBlock.codePointToString(): String {
    // toChars yields one char for a BMP code point and a surrogate pair for a supplementary one.
    val chars = Character.toChars(this.codePoint)
    return String(chars, 0, chars.size)
}

internal fun formatText(text: String): String {
    val blocks = text.splitToCodeBlocks()
    return formatCodeBlocks(
        text = text,
        codeBlocks = blocks,
        firstBlock = blocks.firstOrNull()
    )
}

internal fun formatEmojiOrText(text: String): String {
    val blocks = text.splitToCodeBlocks()
    val firstBlock = blocks.firstOrNull()
    // This block returns its first symbol here, while formatText sends it to the initials branch.
    return if (firstBlock?.unicodeBlock == Character.UnicodeBlock.SUPPLEMENTAL_SYMBOLS_AND_PICTOGRAPHS) {
        blocks.first().codePointToString()
    } else {
        formatCodeBlocks(
            text = text,
            codeBlocks = blocks,
            firstBlock = firstBlock
        )
    }
}

internal fun formatCodeBlocks(
    text: String,
    codeBlocks: ArrayList<CodeBlock>,
    firstBlock: CodeBlock?
) =
    when {
        // Empty text ends here as "" and a one-char string is just uppercased, so "a" gives "A".
        firstBlock == null || text.length == 1 ->
            text.uppercase()
        else -> when (firstBlock.unicodeBlock) {
            //emoji
            Character.UnicodeBlock.EMOTICONS,
            Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS -> {
                firstBlock.codePointToString()
            }
            //dingbat, kept together with a following variation selector
            Character.UnicodeBlock.DINGBATS -> {
                // Length above one guarantees index 1 exists, and a BMP dingbat's next code point
                // sits there.
                val variationSelectorCharBlock = codeBlocks[firstBlock.index + 1]
                if (variationSelectorCharBlock.unicodeBlock ==
                    Character.UnicodeBlock.VARIATION_SELECTORS
                ) {
                    intArrayOf(
                        firstBlock.codePoint,
                        variationSelectorCharBlock.codePoint
                    ).run {
                        String(
                            this,
                            0,
                            this.size
                        )
                    }
                } else firstBlock.codePointToString()
            }
            //enclosed alphanumerics, a following one of the same block is kept together with it
            Character.UnicodeBlock.ENCLOSED_ALPHANUMERIC_SUPPLEMENT -> {
                // This first symbol is a surrogate pair whose low half fills index 1, so index 2
                // holds the next code point.
                val randomVariationSelectorCharBlock = codeBlocks.getOrNull(firstBlock.index + 2)
                if (randomVariationSelectorCharBlock != null &&
                    randomVariationSelectorCharBlock.unicodeBlock ==
                    Character.UnicodeBlock.ENCLOSED_ALPHANUMERIC_SUPPLEMENT
                ) {
                    intArrayOf(
                        firstBlock.codePoint,
                        randomVariationSelectorCharBlock.codePoint
                    ).run {
                        String(
                            this,
                            0,
                            this.size
                        )
                    }
                } else firstBlock.codePointToString()
            }
            //text
            else ->
                text.filter { it.isLetterOrDigit() || it.isWhitespace() }
                    .split(" ")
                    .filter { it.isNotEmpty() }
                    .take(2)
                    .joinToString(
                        "",
                        transform = { it.first().uppercase() },
                    )
        }
    }

/**
 * Runs once per UTF-16 char, not per code point, so a supplementary character also adds an entry
 * for its lone low surrogate.
 */
internal fun String.splitToCodeBlocks() =
    ArrayList<CodeBlock>().also { output ->
        for (i in this.indices) {
            val code = this.codePointAt(i)
            // A failed lookup leaves the block null, which formatCodeBlocks sends to the initials
            // branch.
            val block = try {
                Character.UnicodeBlock.of(code)
            } catch (e: Throwable) {
                null
            }
            output += CodeBlock(
                index = i,
                codePoint = code,
                unicodeBlock = block
            )
        }
    }
