package unnamed;

/**
 * A title of an indicator strip, told when its page is selected and when it no longer is.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
