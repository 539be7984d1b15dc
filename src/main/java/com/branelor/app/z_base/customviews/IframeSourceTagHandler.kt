package com.branelor.app.z_base.customviews

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

// Appends the src of each iframe to the output, since the tag itself is not rendered
class IframeSourceTagHandler(private val text: CharSequence, private val position: IntArray) :
    Html.TagHandler {
    /**
     * position[0] is a cursor into the raw HTML, shared with the caller, so repeated iframes are
     * matched in order.
     */
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if ("iframe" == tag) {
            if (opening) {
                val opener = String.format("<%s", tag)
                // Searching from the cursor finds this iframe's tag rather than an earlier one
                // with the same opener.
                val startAt = text.indexOf(opener, position[0])
                val openerEndAt = startAt + opener.length
                // The tag ends at the next '>', and +1 passes it. For example, with the opener
                // ending at 10 and '>' at 40, the attributes are text[10..40).
                val closerEndAt: Int = text.indexOf(">", openerEndAt) + 1
                val attributes = text.subSequence(openerEndAt, closerEndAt - 1).toString()
                // Attributes are split on spaces, so a src value containing a space is cut off;
                // first throws if no attribute starts with "src".
                val srcAttribute = attributes.split(" ").first { it.startsWith("src") }
                // Everything after the first '=' is kept, with its double quotes removed.
                val src = srcAttribute.substringAfter("=").removeSurrounding("\"")
                if (src.isNotBlank()) {
                    output!!.append(" ").append(src)
                }
                // The cursor moves past this opening tag so the closing tag is searched after it.
                position[0] = closerEndAt
            } else {
                val closer = String.format("</%s>", tag)
                val startAt = text.indexOf(closer, position[0])
                val closerEndAt = startAt + closer.length
                position[0] = closerEndAt
            }
        }
    }
}
