/*
 * Builds SpannableStrings that color, bold or make clickable the matches of a pattern in a text.
 * Each public method compiles one pattern per keyword, user name or given regex and hands it to
 * private appliers. Every applier scans from the start, skips matches beginning before a from
 * offset, spans the first one at or after it, then recurses with from set to that span's end, so
 * one call marks every match in order. Truncating appliers cap a span at 21 characters when the
 * match is longer than 20, and clickable spans drop the underline and report to a
 * SelectionCallback.
 */
package com.calsatra.owohim.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;

import com.calsatra.owohim.business.chat.group.UserInfo;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanHighlighter {

    /**
     * Receives what a clicked span stands for: a keyword string, a TIMUserProfile, or a user-info
     * string cut to 21 characters, depending on the method that built the span.
     */
    public interface SelectionCallback<T> {
        void onSelected(T kws);
    }

    /**
     * patternString is a raw regular expression matched case-insensitively; matches longer than 20
     * characters are colored only in their first 21, and an invalid expression throws
     * PatternSyntaxException.
     */
    public static SpannableString highlightPattern(@ColorInt final int color, String target, String patternString) throws Exception {

        SpannableString spannableString = new SpannableString(target);
        final Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        applyColorSpan(color, spannableString, pattern, 0);

        return spannableString;
    }

    public static SpannableString highlightUsers(@ColorInt final int color,
                                                 String target, final boolean clickable,
                                                 final SelectionCallback callback,
                                                 List<TIMUserProfile> users) throws Exception {

        SpannableString spannableString = new SpannableString(target);
        for (final TIMUserProfile user : users) {
            // The nickname is taken literally and must appear wrapped in double quotes, in any
            // letter case: nickname Ann matches "ann" in the text, both quote marks included in
            // the span.
            final Pattern pattern = Pattern.compile("\"" + Pattern.quote(user.getNickName()) + "\"", Pattern.CASE_INSENSITIVE);
            // Click and color both cover the whole quoted match without truncation, and a click
            // hands back the TIMUserProfile itself.
            if (clickable)
                applyClickSpan(spannableString, pattern, 0, callback, user);
            applyColorSpanFull(color, spannableString, pattern, 0);
        }
        return spannableString;
    }


    public static SpannableString highlightKeywords(@ColorInt final int color,
                                                    String target, final boolean clickable,
                                                    final SelectionCallback callback,
                                                    List<String> keywords) throws Exception {

        SpannableString spannableString = new SpannableString(target);
        for (final String keyword : keywords) {
            // UNICODE_CASE without CASE_INSENSITIVE does not fold case, so keywords match
            // case-sensitively; they are read as regular expressions, not literal text.
            final Pattern pattern = Pattern.compile(keyword, Pattern.UNICODE_CASE);
            if (clickable)
                applyTruncatedClickSpan(spannableString, pattern, 0, callback, keyword);
            applyColorSpan(color, spannableString, pattern, 0);
        }
        return spannableString;
    }

    /**
     * Like highlightKeywords, but matches get a white, non-underlined link span when clickable and
     * are always bolded, with no truncation.
     */
    public static SpannableString linkKeywords(
            String target, final boolean clickable,
            final SelectionCallback callback,
            List<String> keywords) throws Exception {

        SpannableString spannableString = new SpannableString(target);
        for (final String keyword : keywords) {
            final Pattern pattern = Pattern.compile(keyword, Pattern.UNICODE_CASE);
            if (clickable)
                applyLinkSpan(spannableString, pattern, 0, callback, keyword);
            applyBoldSpan(spannableString, pattern, 0);
        }
        return spannableString;
    }

    public static SpannableString highlightGroups(@ColorInt final int color,
                                                  String target, final boolean clickable,
                                                  final SelectionCallback callback,
                                                  List<UserInfo> users, final boolean includePrefix) throws Exception {

        SpannableString spannableString = new SpannableString(target);

        for (final UserInfo user : users) {
            // Same quoted-name rule as highlightUsers, but spans are capped at 21 characters and a
            // click reports the UserInfo's toString form, also cut to 21 characters.
            final Pattern pattern = Pattern.compile("\"" + Pattern.quote(user.getUserName()) + "\"", Pattern.CASE_INSENSITIVE);
            if (clickable)
                applyTruncatedClickSpan(spannableString, pattern, 0, callback, user);
            applyColorSpan(color, spannableString, pattern, 0);
        }
        return spannableString;
    }

    private static void applyColorSpan(@ColorInt final int color,
                                       final SpannableString spannableString,
                                       final Pattern pattern,
                                       final int from) throws Exception {
        // Each recursive call builds a new matcher over the whole text, so marking n matches
        // rescans the text n times and nests n calls deep.
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end;
                // Example: a 25-character match starting at 10 is colored over 10 to 31 and the
                // next search starts at 31; a match of 20 or fewer characters is colored in full.
                if (word.length() > 20) {
                    end = matcher.start() + 21;
                } else {
                    end = matcher.start() + word.length();
                }
                spannableString.setSpan(
                        new ForegroundColorSpan(color),
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // end > start keeps an empty match from recursing with the same offset again; end
                // < length stops once a span reaches the end of the text.
                if (end > matcher.start() && end < spannableString.length()) {
                    applyColorSpan(color, spannableString, pattern, end);
                }
                // Later matches belong to the recursive call, so this loop ends after its first
                // span.
                break;
            }
        }
    }

    /**
     * Same walk as applyColorSpan, but the full match is colored however long it is.
     */
    private static void applyColorSpanFull(@ColorInt final int color,
                                       final SpannableString spannableString,
                                       final Pattern pattern,
                                       final int from) throws Exception {
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end;
                end = matcher.start() + word.length();
                spannableString.setSpan(
                        new ForegroundColorSpan(color),
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                if (end < spannableString.length()) {
                    applyColorSpanFull(color, spannableString, pattern, end);
                }
                break;
            }
        }
    }

    /**
     * Bolds each match in full, walking the text the same way as applyColorSpan.
     */
    private static void applyBoldSpan(final SpannableString spannableString, final Pattern pattern, final int from) throws Exception {
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end = matcher.start() + word.length();
                spannableString.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                if (end > matcher.start() && end < spannableString.length()) {
                    applyBoldSpan(spannableString, pattern, end);
                }
                break;
            }
        }
    }

    /**
     * The clickable area covers at most the first 21 characters of a match, while the text
     * reported on click is trimmed by kws' own length, not the match's.
     */
    private static void applyTruncatedClickSpan(final SpannableString spannableString, final Pattern pattern, final int from, final SelectionCallback callback, final Object kws) {
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end;
                if (word.length() > 20) {
                    end = matcher.start() + 21;
                } else {
                    end = matcher.start() + word.length();
                }
                spannableString.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                // Example: a 30-character keyword reports its first 21 characters;
                                // one of 20 or fewer is reported whole.
                                if (kws.toString().length() > 20) {
                                    callback.onSelected(kws.toString().substring(0, 21));
                                } else {
                                    callback.onSelected(kws.toString());
                                }
                            }

                            @Override
                            public void updateDrawState(final TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the base link coloring but removes the underline.
                                ds.setUnderlineText(false);
                            }
                        },
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                if (end > matcher.start() && end < spannableString.length()) {
                    applyTruncatedClickSpan(spannableString, pattern, end, callback, kws);
                }
                break;
            }
        }
    }

    /**
     * Untruncated click span that passes kws through unchanged, which is how highlightUsers'
     * callback receives the profile object.
     */
    private static void applyClickSpan(final SpannableString spannableString, final Pattern pattern, final int from, final SelectionCallback callback, final Object kws) {
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end = matcher.start() + word.length();
                spannableString.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                callback.onSelected(kws);
                            }

                            @Override
                            public void updateDrawState(final TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        },
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                if (end < spannableString.length()) {
                    applyClickSpan(spannableString, pattern, end, callback, kws);
                }
                break;
            }
        }
    }

    private static void applyLinkSpan(final SpannableString spannableString, final Pattern pattern, final int from, final SelectionCallback callback, final Object kws) {
        final Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String word = matcher.group();
            if (matcher.start() >= from) {
                int end = matcher.start() + word.length();
                spannableString.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                Log.e("qwewe33", kws.toString());
                                callback.onSelected(kws);
                            }

                            @Override
                            public void updateDrawState(final TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.linkColor = Color.WHITE;
                                // The paint color is set to white after the base class applies the
                                // link color, so the keyword draws white whatever the theme's link
                                // color.
                                ds.setColor(Color.WHITE);
                            }
                        },
                        matcher.start(), end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                if (end > matcher.start() && end < spannableString.length()) {
                    applyLinkSpan(spannableString, pattern, end, callback, kws);
                }
                break;
            }
        }
    }
}
