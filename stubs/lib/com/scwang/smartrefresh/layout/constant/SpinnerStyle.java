/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves. */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while the content is pulled. */
public enum SpinnerStyle {
    /** Moves with the content, above (header) or below (footer) it. */
    Translate,
    /** Stays fixed behind the content, which moves away to show it. */
    FixedBehind,
    /** Grows with the pull. */
    Scale,
    /** Stays fixed in front of the content. */
    FixedFront,
    /** Takes the whole layout and draws the pull itself. */
    MatchLayout
}
