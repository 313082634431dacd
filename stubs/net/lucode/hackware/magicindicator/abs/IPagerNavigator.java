// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve. Members the project calls under obfuscated names keep those names.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** notifyDataSetChanged: builds the titles again from the adapter. */
    void ӷ();

    void onPageSelected(int position);
}
