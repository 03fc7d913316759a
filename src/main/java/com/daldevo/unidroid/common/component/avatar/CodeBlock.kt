/*
 * Pairs a code point and its index with its optional Unicode block.
 */
package com.daldevo.unidroid.common.component.avatar

private data class CodeBlock(
    val index: Int,
    val codePoint: Int,
    val unicodeBlock: Character.UnicodeBlock?
)
