/*
 * Finds hashtags in text and turns tags and user mentions into clickable spans on a TextView.
 * extractTags runs two regex passes: the first pulls runs that start with '#' and may contain more
 * hashes, and the second keeps only the first hash-free segment of each, so "#a#b" yields "#a".
 * Both apply methods pass the list to SpanHighlighter with an adapter for the listener, then set
 * LinkMovementMethod so the spans receive taps.
 */
package com.calsatra.util

import android.graphics.Color
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.widget.EditText
import android.widget.TextView
import com.calsatra.model.CountryAreaCode
import com.calsatra.model.UserTags
import com.calsatra.owohim.util.SpanHighlighter
import java.util.regex.Matcher
import java.util.regex.Pattern

class HashTagHelper {
    /**
     * The character classes are Unicode connector punctuation such as '_', numbers, letters and
     * non-spacing marks, and '#' is allowed inside so that runs like "##tag" match whole.
     */
    private val hashTagPattern = "#([\\p{Pc}\\p{N}\\p{L}\\p{Mn}#]+)"
    private val leadingHashesPattern = "^(#+)".toRegex()
    private val mentionPattern = "##([\\p{Pc}\\p{N}\\p{L}\\p{Mn}]+)"
    private val digitsPattern = "[0-9]*"

    // Collects the hashtags of the text with a single leading '#', skipping purely numeric ones.
    fun extractTags(text: String?): ArrayList<String> {
        val rawTags: MutableList<String> = ArrayList()
        val mentionRaw: MutableList<String> = ArrayList()
        val mentions: ArrayList<String> = ArrayList()

        val matcher = Pattern.compile(hashTagPattern).matcher(text)
        while (matcher.find()) {
            rawTags.add(matcher.group())
        }

        for (rawTag in rawTags) {
            // Collapsing the leading hashes to one and then prefixing another gives every tag
            // exactly two, e.g. "###news" becomes "##news", which is the form mentionPattern
            // needs.
            val prefixedTag = StringBuilder(rawTag.replace(leadingHashesPattern, "#"))

            prefixedTag.insert(0, "#")

            val matcher = Pattern.compile(mentionPattern).matcher(prefixedTag.toString())

            while (matcher.find()) {
                mentionRaw.add(matcher.group())
            }
        }
        for (mention in mentionRaw) {
            // bareTag drops every leading hash for the digits test, while mentionName keeps one
            // for the result.
            val bareTag: CharSequence = StringBuilder(mention.replace(leadingHashesPattern, ""))

            val mentionName: CharSequence = StringBuilder(mention.replace(leadingHashesPattern, "#"))

            // bareTag is the tag without hashes and is never empty, since the pattern needs
            // one character; "##2024" gives "2024" and is skipped. Duplicates are kept.
            if (!(isDigits(bareTag.toString()) || isDigits(mention.toString()))) mentions.add(mentionName.toString())
        }
        return mentions
    }

    /**
     * matches() needs the whole string to be ASCII digits, and because the pattern uses '*' an
     * empty string also counts.
     */
    private fun isDigits(str: String): Boolean {
        val digits: Pattern = Pattern.compile(digitsPattern)
        val digitsMatcher: Matcher = digits.matcher(str)
        return digitsMatcher.matches()
    }

    fun applyTagsWithColor(tv: TextView, content: String?,
                           tags: ArrayList<String>,
                           tagListener: TagClickListener, color: String, taggedUsers: List<UserTags>?) {
        // The '@' names are added to the caller's own list, so it still holds them after the call
        // returns.
        taggedUsers?.forEach { user ->
            tags.add("@" + user.name)
        }
        // Color.parseColor throws IllegalArgumentException on an unknown color string, and the
        // catch then leaves the view's text and movement method unchanged.
        try {
            val builder = SpanHighlighter.highlightKeywords(Color.parseColor(color), content,
                    true, TagClickAdapter(tagListener), tags)
            tv.text = builder
            tv.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    interface TagClickListener {
        fun onTagClicked(tag: String)
    }

    interface TagSelectListener {
        fun onTagSelected(tag: String)
    }

    private class TagClickAdapter(private val listener: TagClickListener) : SpanHighlighter.SelectionCallback<Any?> {
        /**
         * Items that are not Strings are dropped without calling the listener.
         */
        override fun onSelected(item: Any?) {
            if (item is String) listener.onTagClicked(item)
        }
    }

    private class TagSelectAdapter(private val listener: TagSelectListener) : SpanHighlighter.SelectionCallback<String> {
        override fun onSelected(item: String) {
            listener.onTagSelected(item)
        }
    }

    fun applyTagsPlain(tv: TextView, content: String?,
                       tags: ArrayList<String>,
                       tagListener: TagSelectListener, taggedUsers: List<UserTags>?) {
        taggedUsers?.forEach { user ->
            tags.add("@" + user.name)
        }
        try {
            val builder = SpanHighlighter.linkKeywords(content, true, TagSelectAdapter(tagListener), tags)
            tv.text = builder
            tv.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Limits the input to the phone length of the matching area code, 20 by default.
    fun limitInputLength(code: String, view: EditText) {
        var length = 0
        // Every entry is checked, so if several share the code the last one's length is used. A
        // missing code, or a length of zero or less, falls back to 20.
        CacheUtil.getCountryAreaCodes().forEach { item: CountryAreaCode ->
            if (code == item.areaCode) {
                length = item.maxPhoneLength
            }
        }
        // Assigning a new one-element array replaces any filters the view already had.
        view.filters = Array(1) {
            InputFilter.LengthFilter(if (length > 0) length else 20)
        }
    }
}
