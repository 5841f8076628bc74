/*
 * Hosts a tabbed pager of art lists built by HomePagerAdapter, with the tab strip following the
 * pager.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmevia.coloringbook.R;

import app.coloring.ui2.HomePagerAdapter;

/**
 * Second tab, My Arts: the in-progress and completed pictures, each list reloaded whenever the tab
 * is shown.
 */
public class BrushFragment extends BaseFragment {
    /**
     * Kept from onCreateView so setupViews can find the pager and the tabs.
     */
    public View rootView;
    public ViewPager viewPager;
    public HomePagerAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brush, container, false);
        return rootView;
    }

    @Override
    public final void setupViews() {
        viewPager = rootView.findViewById(R.id.art_pager);
        adapter = new HomePagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        ((TabLayout) rootView.findViewById(R.id.art_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public final void onUserVisibleChanged(boolean visible) {
        // adapter is null until setupViews runs, and visibility can change before that; hiding
        // refreshes nothing.
        if (!visible || adapter == null) {
            return;
        }
        // Every page the adapter holds gets refresh signal 0; each one must be a BaseFragment for
        // the cast to hold.
        for (int i = 0; i < adapter.fragments.size(); i++) {
            ((BaseFragment) adapter.fragments.valueAt(i)).onRefreshSignal(0);
        }
    }
}
