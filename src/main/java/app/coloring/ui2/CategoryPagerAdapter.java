/*
 * Supplies the pages of a fragment pager in which each page is an AllFragment that receives its
 * position through the "extra_index" argument. getItem creates each fragment and records it in a
 * SparseArray keyed by position, destroyItem drops that record, and getItemPosition answers from
 * it. Page count and titles come from the categories list, which nothing in this class fills, so
 * getCount stays 0 until entries are added from outside. refreshData walks the recorded fragments
 * and pushes fresh category and theme data from the factory singletons into their adapters.
 */
package app.coloring.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import text.TextUtil;
import app.ui.AllFragment;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.ThemesFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final Activity activity;
    /**
     * Maps page position to the fragment getItem created for it; entries live from getItem until
     * destroyItem and are read by getItemPosition and refreshData.
     */
    public final SparseArray<Object> fragments;
    /**
     * Holds the last three fragments returned by instantiateItem, oldest first; refreshData
     * notifies their category adapters even after they leave the fragments map.
     */
    public final ArrayList fragmentList;
    public final ArrayList categories;
    /**
     * Maps the raw category names "All" and "Themes" to the first two strings of
     * R.array.categories; an array with fewer than two entries makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public final HashMap titleMap;

    public CategoryPagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager);
        this.fragments = new SparseArray<>();
        ArrayList arrayList;
        arrayList = new ArrayList();
        ArrayList arrayList2;
        arrayList2 = new ArrayList();
        this.fragmentList = arrayList;
        this.categories = arrayList2;
        HashMap hashMap;
        hashMap = new HashMap();
        this.titleMap = hashMap;
        this.activity = activity;
        String[] stringArray = activity.getResources().getStringArray(R.array.categories);
        this.titleMap.put("All", stringArray[0]);
        this.titleMap.put("Themes", stringArray[1]);
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The base class returns either a fragment restored from saved state or a new one from
        // getItem, so getItem is not called for every page shown.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // Keep at most three recently instantiated fragments
        if (this.fragmentList.size() >= 3) {
            this.fragmentList.remove(0);
        }
        this.fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public final Fragment getItem(int i) {
        AllFragment allFragment = new AllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_index", i);
        allFragment.setArguments(bundle);
        // A fragment created again for the same position replaces the earlier entry under that
        // key.
        this.fragments.append(i, allFragment);
        return allFragment;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        this.fragments.remove(i);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // A tracked page keeps its position (its key); an untracked one reads -1, POSITION_UNCHANGED.
        int index = this.fragments.indexOfValue(obj);
        return index < 0 ? index : this.fragments.keyAt(index);
    }

    public final void refreshData() {
        // With no page instantiated yet, the pager is told to re-query its count and pages; the
        // loops below still run either way.
        if (this.fragmentList.size() == 0) {
            notifyDataSetChanged();
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            // The cast relies on getItem storing only AllFragment instances in the map.
            AllFragment allFragment = (AllFragment) this.fragments.get(this.fragments.keyAt(i));
            if (allFragment.categoryAdapter != null) {
                // Only the first category's data feed the category grid; an empty category list
                // keeps the old items but still triggers a redraw.
                List<AllFactory.Category> categoryList = AllFactory.getInstance().getCategories();
                if (!categoryList.isEmpty()) {
                    allFragment.categoryAdapter.setItems(categoryList.get(0).getDatas());
                }
                allFragment.categoryAdapter.notifyDataSetChanged();
            }
            ThemeListAdapter themesAdapter = allFragment.themesAdapter;
            if (themesAdapter != null) {
                // The adapter's own themes list is cleared and refilled rather than replaced, so
                // the adapter keeps the same list object.
                ArrayList themesList = allFragment.toThemeList(ThemesFactory.getInstance().getThemes());
                ArrayList themes = themesAdapter.themes;
                themes.clear();
                themes.addAll(themesList);
                themesAdapter.notifyDataSetChanged();
                allFragment.themesAdapter.notifyDataSetChanged();
            }
        }
        // Second pass over the recently instantiated fragments, which may include ones already
        // dropped from the fragments map.
        for (int i = 0; i < this.fragmentList.size(); i++) {
            Object fragment = this.fragmentList.get(i);
            if (fragment instanceof AllFragment) {
                RecyclerView.Adapter recyclerViewAdapter = ((AllFragment) fragment).categoryAdapter;
                if (recyclerViewAdapter != null) {
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        ArrayList arrayList = this.categories;
        String title;
        try {
            // Position i needs at least i + 1 entries, so with 2 categories position 2 returns
            // "None" before any cast.
            if (arrayList.size() == 0 || arrayList.size() < i + 1 || arrayList.get(i) == null) {
                return "None";
            }
            title = ((AllFactory.Category) arrayList.get(i)).getName();
            // Names other than "All" and "Themes" are shown unchanged.
            if (this.titleMap.containsKey(title)) {
                title = (String) this.titleMap.get(title);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            title = "All";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(TextUtil.concat(" ", title, " "));
        // The span starts at 1, skipping the leading space. For " All " (length 5), indices 1..5
        // are drawn at 1.2×.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.2f), 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
