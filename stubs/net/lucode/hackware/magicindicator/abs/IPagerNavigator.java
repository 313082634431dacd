// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** Builds the titles again from the adapter. */
    void notifyDataSetChanged();

    void onPageSelected(int position);
}
