/*
 * Builds one page's list from the category at position extra_index in AllFactory's list. The
 * Themes category gets a vertical list of themes whose clicks go to a ThemesFragment bound to this
 * page; every other category gets a grid of its pictures. The adapter fields let the pager reach a
 * page's list later: pictureAdapter on every picture page, categoryAdapter only on page 0,
 * themesAdapter only on the themes page, the rest staying null.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.ThemesFactory;

import java.util.ArrayList;
import java.util.List;

import app.coloring.ui2.GridSpacingDecoration;
import app.coloring.ui2.ThemeAdapter;
import app.coloring.ui2.ThemeListAdapter;
import app.display.ScreenUtils;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;

/**
 * One category page (arg extra_index): the "Themes" category lists themes, any other its
 * pictures. The "All" page (index 0) also shows the banners; CategoryPagerAdapter.refreshData
 * refills it and the themes.
 */
public final class AllFragment extends Fragment {
    public ThemeAdapter categoryAdapter;
    public ThemeListAdapter themesAdapter;
    public ThemeAdapter pictureAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_all, container, false);
        int index = getArguments().getInt("extra_index");
        AllFactory.Category category = AllFactory.getInstance().getCategories().get(index);
        if ("Themes".equals(category.getName())) {
            themesAdapter = new ThemeListAdapter(toThemeList(ThemesFactory.getInstance().getThemes()));
            themesAdapter.themeClickListener = new ThemesFragment(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(themesAdapter);
            return recyclerView;
        }
        // Three columns on large screens, two otherwise; the spacing decoration and the width
        // below use the same count.
        int spanCount = AnalyticsUtils.isLargeScreen(getContext()) ? 3 : 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(ColorUtils.dpToPx(getContext(), 6.0f), spanCount));
        // Cell width: the screen width less 6dp and 10dp per column, shared between the columns.
        // At one pixel per dp on a 360px screen with two columns: (360 - 6 - 20) / 2 = 167px.
        int itemWidth = (ScreenUtils.getScreenWidth(getActivity()) - ColorUtils.dpToPx(getContext(), 6.0f) - ColorUtils.dpToPx(getContext(), 10.0f) * spanCount) / spanCount;
        final ThemeAdapter adapter = new ThemeAdapter(getActivity(), itemWidth);
        // Stable ids let the grid keep item views matched to pictures across refreshes.
        adapter.setHasStableIds(true);
        adapter.setItems(category.getDatas());
        pictureAdapter = adapter;
        // Only page 0 turns on the extra rows and is exposed as categoryAdapter; the other picture
        // pages have a null categoryAdapter.
        if (index == 0) {
            adapter.showExtras = true;
            categoryAdapter = adapter;
        }
        // Banner rows take the whole width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * A copy to list in the themes page; no themes gives an empty list.
     */
    public final ArrayList toThemeList(List<Themes> themes) {
        ArrayList list = new ArrayList();
        if (themes != null) {
            list.addAll(themes);
        }
        return list;
    }
}
