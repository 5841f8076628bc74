/*
 * An immutable pair of resource ids, a title and an icon, that describes one bottom-navigation
 * tab.
 */
package navigation;

/**
 * One tab of the bottom navigation: its title and icon resources.
 */
public final class TabItem {
    public final int titleRes;
    public final int drawableRes;

    public TabItem(int titleRes, int drawableRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
