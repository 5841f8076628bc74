/*
 * Shows a grid of saved artworks for one of two pages, chosen by the "index" argument: page 0
 * lists art queried as "inprogress" and any other index lists "completed". onCreateView inflates
 * the layout and reads the index. setupViews reads rootView, so it must run after onCreateView; it
 * builds the grid and adapter, then calls reloadItems. reloadItems refills the adapter's shared
 * items list from ArtRepository. It runs again on every refresh signal, and on resume when
 * FlagStore.consumeFlag(3) returns true.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.widget.ArtRecycleView;

import java.util.ArrayList;
import java.util.List;

import app.coloring.ui2.ItemSpacingDecoration;
import app.coloring.ui2.DorroFenAdapter;
import app.coloring.ui2.ThemeAdapter;
import db.AppData;
import app.display.ScreenUtils;
import app.paint.util.AnalyticsUtils;
import app.paint.util.ColorUtils;
import app.paint.util.FlagStore;
import app.repository.ArtRepository;

public class ArtListFragment extends BaseFragment {
    public ArtRecycleView recyclerView;
    public View rootView;
    public DorroFenAdapter adapter;
    public int pageIndex = 0;

    @Override
    public final void setupViews() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        int spanCount;
        // Uses three columns when AnalyticsUtils.isLargeScreen is true and two otherwise; the same
        // count also sets the item width below.
        if (AnalyticsUtils.isLargeScreen(getContext())) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        View emptyView = rootView.findViewById(R.id.empty_view);
        recyclerView.setEmptyView(emptyView);

        // Width left for items is the screen width minus 6dp and minus 10dp per column. Example
        // with 6dp = 18px, 10dp = 30px, a 1080px screen and 2 columns: 1080 - 18 - 60 = 1002, so
        // each item is 501px wide.
        int i8 = ScreenUtils.getScreenWidth(getActivity()) - ColorUtils.dpToPx(getContext(), 6.0f) - ColorUtils.dpToPx(getContext(), 10.0f) * spanCount;
        int mItemWidth = i8 / spanCount;
        recyclerView.addItemDecoration(new ItemSpacingDecoration(ColorUtils.dpToPx(getContext(), 5.0f)));
        // The last argument is true only on the in-progress page (index 0).
        adapter = new DorroFenAdapter(getActivity(), mItemWidth, pageIndex == 0);
        adapter.setHasStableIds(true);
        new ThemeAdapter(getActivity(), mItemWidth);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        reloadItems();
    }

    @Override
    public final void onUserVisibleChanged(boolean visible) {
    }

    @Override
    public final void onRefreshSignal(int flag) {
        reloadItems();
    }

    /**
     * Returns early while recyclerView is still null, so a refresh signal that arrives before
     * setupViews changes nothing.
     */
    public final void reloadItems() {
        if (recyclerView == null) {
            return;
        }
        List arts;
        if (pageIndex == 0) {
            // When AppData.instance is null, the repository is not queried and the page shows an
            // empty list.
            if (AppData.instance == null) {
                arts = new ArrayList<>();
            } else {
                arts = ArtRepository.queryArts("inprogress");
            }
        } else {
            if (AppData.instance == null) {
                arts = new ArrayList<>();
            } else {
                arts = ArtRepository.queryArts("completed");
            }
        }
        // The adapter's own list is cleared and refilled in place, so the adapter keeps the same
        // list object and now holds exactly the queried rows.
        adapter.items.clear();
        adapter.items.addAll(arts);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_list, container, false);
        Bundle arguments = getArguments();
        // A missing "index" key reads as 0 and selects the in-progress page; null arguments throw
        // a NullPointerException here.
        pageIndex = arguments.getInt("index");
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FlagStore.getInstance().getClass();
        // Reloads only when consumeFlag(3) returns true, so a plain resume does not query the
        // repository again.
        if (FlagStore.consumeFlag(3)) {
            reloadItems();
        }
    }
}
