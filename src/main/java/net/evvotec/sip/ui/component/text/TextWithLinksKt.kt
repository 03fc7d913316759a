/*
 * Turns an HTML-formatted string resource into a Compose AnnotatedString whose links are clickable
 * and drawn in the theme link colour. The HTML is parsed into an Android Spanned, and every
 * URLSpan is captured as a LinkSpan. The text is then rebuilt character by character, with each
 * link emitted once as a styled LinkAnnotation.Url.
 */
package net.evvotec.sip.ui.component.text

import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.daldevo.unidroid.core.theme.UnidroidTheme

@Composable
fun htmlToAnnotatedString(
    vararg formatArguments: Any,
    linkInteractionListener: (String) -> Unit
): AnnotatedString {
    // Format arguments are put into the resource text before parsing, so any markup inside them is
    // parsed as well.
    val html: Spanned = Html.fromHtml(
        stringResource(2132017487, *formatArguments),
        Html.FROM_HTML_MODE_LEGACY
    )
    val linkSpans: List<LinkSpan> = html
        .getSpans(0, html.length, URLSpan::class.java)
        .map {
            // The span end is exclusive, so a link over characters 4 to 9 gives the range 4..8.
            val linkRange = html.getSpanStart(it) until html.getSpanEnd(it)
            LinkSpan(
                range = linkRange,
                text = html.subSequence(linkRange),
                link = it.url
            )
        }
    return buildAnnotatedString {
        var i = 0
        // Empty HTML has lastIndex -1, so the loop never runs and an empty string is returned.
        while (i <= html.lastIndex) {
            var link: LinkSpan? = null
            for (span in linkSpans) {
                // When spans overlap at this index, the last matching one in the list wins.
                if (i in span.range) {
                    link = span
                }
            }

            if (link != null) {
                // A click passes this link's URL to linkInteractionListener.
                withLink(
                    LinkAnnotation.Url(
                        url = link.link,
                        linkInteractionListener = { linkInteractionListener(link.link) }
                    )
                ) {
                    val linkColor = UnidroidTheme.colors.text.link
                    withStyle(SpanStyle(color = linkColor)) {
                        append(link.text.toString())
                    }
                }

                //Skip all characters in link's span, as append link.text automatically
                i = link.range.last
            } else {
                append(html[i])
            }
            // For a link at 4..8, i was set to 8 above, and this step moves it to 9, the first
            // character after the link.
            i++
        }
    }
}
