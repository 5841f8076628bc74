/*
 * Base for the main screen's pages: it turns fragment lifecycle and visibility callbacks into
 * empty hooks that subclasses override.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Page of the main screen. setupViews runs once the page's view exists; the pager's visibility
 * changes and the launcher's data events reach the page through the hooks below.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so setupViews can look up child views.
        setupViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded on every change, to visible and to hidden, and it may arrive before the view
        // exists.
        onUserVisibleChanged(isVisibleToUser);
    }

    public void setupViews() {
    }

    public void onUserVisibleChanged(boolean visible) {
    }

    /**
     * A DataResponseEvent for this page (0 banner, 1 categories, 2 themes) refreshes it.
     */
    public void onDataResponse(int cmd) {
        onRefreshSignal(cmd);
    }

    public void onRefreshSignal(int flag) {
    }
}
