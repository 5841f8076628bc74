/*
 * Switches the launcher's pager to the selected bottom tab and clears the badge on tab 2.
 * homeFragment is filled from the pager adapter's current fragment before the switch and refreshed
 * after it.
 */
package app.coloring.ui;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;
import com.telmevia.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.Locale;

public final class TabSelectListener implements BottomNavigation.OnTabSelectListener {
    public final Launcher launcher;

    public TabSelectListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onTabSelected(int itemId) {
        Launcher launcher = this.launcher;
        if (launcher.homeFragment == null) {
            launcher.homeFragment = launcher.pagerAdapter.currentFragment;
        }
        // false switches pages without the smooth scroll animation.
        launcher.viewPager.setCurrentItem(itemId, false);
        // If the adapter had no current fragment before the switch, homeFragment stays null and
        // the badge is left as is.
        if (launcher.homeFragment != null) {
            launcher.homeFragment = launcher.pagerAdapter.currentFragment;
            if (itemId == 2) {
                BottomNavigation bottomNavigation = launcher.bottomNavigation;
                // Needs at least three items: with two, position 2 exceeds the last index 1 and
                // this throws.
                if (itemId > bottomNavigation.items.size() - 1) {
                    throw new IndexOutOfBoundsException(String.format(Locale.US, "The position (%d) is out of bounds of the items (%d elements)", Integer.valueOf(itemId), Integer.valueOf(bottomNavigation.items.size())));
                }
                AHNotification aHNotification = new AHNotification();
                aHNotification.text = "";
                aHNotification.textColor = 0;
                aHNotification.backgroundColor = 0;
                bottomNavigation.notifications.set(itemId, aHNotification);
                bottomNavigation.updateNotification(itemId, false);
                return;
            }
            return;
        }
    }
}
