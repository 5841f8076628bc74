/*
 * Supplies three fixed tool pages, in the order colors, brushes and settings, each created once in
 * the constructor and returned by position. setPrimaryItem keeps currentFragment pointing at the
 * page the pager currently shows.
 */
package app.coloring.ui2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.ui.BaseFragment;
import app.ui.BrushFragment;
import app.ui.ColorFragment;
import app.ui.SettingsFragment;

public final class ToolPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public BaseFragment currentFragment;

    public ToolPagerAdapter(FragmentManager manager) {
        super(manager);
        this.fragments.clear();
        this.fragments.add(new ColorFragment());
        this.fragments.add(new BrushFragment());
        this.fragments.add(new SettingsFragment());
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        if (this.currentFragment != obj) {
            // The cast expects every page object to be a BaseFragment, which holds for the three
            // pages added in the constructor.
            this.currentFragment = (BaseFragment) obj;
        }
        super.setPrimaryItem(viewGroup, i, obj);
    }
}
