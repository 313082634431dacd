package unnamed;

/**
 * The mark under the selected title of an indicator strip.
 */
public interface IPagerIndicator {
    int getLineColor();
}
