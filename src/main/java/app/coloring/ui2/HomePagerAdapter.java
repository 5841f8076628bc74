/*
 * Supplies the two home pages, built from two string resources in titleMap, as ArtListFragment
 * instances that receive their position through the "index" argument. Page count and titles both
 * come from titleMap, keyed 0 and 1 in insertion order. getItem records each fragment by position,
 * and destroyItem calls that fragment's onDestroy and forgets it.
 */
package app.coloring.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telmevia.coloringbook.R;

import text.TextUtil;
import app.ui.ArtListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HomePagerAdapter extends FragmentStatePagerAdapter {
    public final Activity activity;
    public final SparseArray<Object> fragments;
    public final ArrayList fragmentList;
    /**
     * Keys are Integer positions; the int passed to getPageTitle is autoboxed and matches them.
     */
    public final LinkedHashMap titleMap;

    public HomePagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager);
        this.fragments = new SparseArray<>();
        ArrayList arrayList;
        arrayList = new ArrayList();
        LinkedHashMap linkedHashMap;
        linkedHashMap = new LinkedHashMap();
        this.fragmentList = arrayList;
        this.titleMap = linkedHashMap;
        this.activity = activity;
        this.titleMap.put(0, activity.getResources().getString(R.string.txt_my_arts));
        this.titleMap.put(1, activity.getResources().getString(R.string.txt_gallery));
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        if (this.fragments.get(i) != null) {
            Object fragment = this.fragments.get(i);
            if (fragment instanceof ArtListFragment) {
                ((ArtListFragment) fragment).onDestroy();
            }
            this.fragments.remove(i);
        }
    }

    @Override
    public final int getCount() {
        return this.titleMap.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // Keep at most three recently instantiated fragments; the pager itself tears down their views
        if (this.fragmentList.size() >= 3) {
            this.fragmentList.remove(0);
        }
        this.fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public final Fragment getItem(int i) {
        ArtListFragment artListFragment = new ArtListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        artListFragment.setArguments(bundle);
        this.fragments.append(i, artListFragment);
        return artListFragment;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // Returns the fragment's index within the array; an untracked fragment gives -1, which is
        // POSITION_UNCHANGED.
        return this.fragments.indexOfValue(obj);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Titles are padded with a space on each side and carry no size span.
        return new SpannableStringBuilder(TextUtil.concat(" ", (String) this.titleMap.get(i), " "));
    }
}
