/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), which no registry serves. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it is told of the pager's scrolls and selections. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
