/*
 * One code point of a string, with its char index and Unicode block.
 */
package com.daldevo.unidroid.core.format

internal data class CodeBlock(
    val index: Int,
    val codePoint: Int,
    val unicodeBlock: Character.UnicodeBlock?,
)
