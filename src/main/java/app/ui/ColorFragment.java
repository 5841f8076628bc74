/*
 * Builds a pager of AllFragment pages from AllFactory's categories and keeps them current: on
 * becoming visible it checks a stored flag to refresh the picture grids, and data events refresh
 * the pages or rebuild them.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.AllFactory;

import app.coloring.ui2.CategoryPagerAdapter;
import app.paint.util.FlagStore;

/**
 * First tab: one page per catalogue category, with the category names as tabs.
 */
public class ColorFragment extends BaseFragment {
    public View rootView;
    public ViewPager viewPager;
    public CategoryPagerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_color, container, false);
        return rootView;
    }

    @Override
    public final void setupViews() {
        viewPager = rootView.findViewById(R.id.category_pager);
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), getActivity());
        // The adapter gets the categories in its own list at setup; later changes reach it only
        // through onRefreshSignal.
        adapter.categories.addAll(AllFactory.getInstance().getCategories());
        viewPager.setAdapter(adapter);
        ((TabLayout) rootView.findViewById(R.id.category_tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Shown again after a picture was coloured or the "hide coloured" setting changed (flag 1):
     * the picture pages apply it.
     */
    @Override
    public final void onUserVisibleChanged(boolean visible) {
        // Grids are refreshed only when flag 1 is consumed, not on every return to the tab. Every
        // page is cast to AllFragment, and the themes page, which has no pictureAdapter, is
        // skipped.
        if (visible && adapter != null && FlagStore.consumeFlag(1)) {
            for (int i = 0; i < adapter.fragments.size(); i++) {
                AllFragment page = (AllFragment) adapter.fragments.valueAt(i);
                if (page.pictureAdapter != null) {
                    page.pictureAdapter.refresh();
                }
            }
        }
    }

    /**
     * New categories (cmd 1) replace the pages; every command refreshes the pages' lists.
     */
    @Override
    public final void onRefreshSignal(int cmd) {
        if (adapter == null) {
            return;
        }
        // The category list is reloaded from AllFactory and the pager told to rebuild its pages
        // before they are refreshed.
        if (cmd == 1) {
            adapter.categories.clear();
            adapter.categories.addAll(AllFactory.getInstance().getCategories());
            adapter.notifyDataSetChanged();
        }
        adapter.refreshData();
    }
}
