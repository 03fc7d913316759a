@file:JvmName("HtmlKt")

package net.evvotec.anymeeting.extensions.data

/**
 * Removes each element of the given tag names, with its content, from the HTML text (for example
 * <style> blocks, whose CSS would otherwise show up as text).
 */
fun stripTags(html: String, tags: List<String>): String =
    tags.fold(html) { text, tag ->
        text.replace(Regex("<$tag\\b[^>]*>.*?</$tag\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)), "")
            .replace(Regex("<$tag\\b[^>]*/>", RegexOption.IGNORE_CASE), "")
    }

@JvmName("stripTagsOf")
fun String.stripTags(tags: List<String>): String = stripTags(this, tags)
