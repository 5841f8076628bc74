package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.http.DataLoadManager;
import com.telmevia.coloringbook.item.AllFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.coloring.ui2.CategoryPagerAdapter;
import app.coloring.ui2.ThemeAdapter;
import app.dialogs.AdPopupDialog;
import kotlinx.coroutines.h0_2;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    FragmentActivity activity;
    ViewPager viewPager;
    CategoryPagerAdapter pager;

    @Before
    public void showCategoriesFromTheBundledCatalogue() {
        DataLoadManager loader = DataLoadManager.getInstance();
        loader.context = RuntimeEnvironment.getApplication();
        AllFactory.getInstance().categories.clear();
        // No saved files: the bundled assets bin/data/*.json are applied.
        loader.applyData(DataLoadManager.allFactoryName, "none.dat");
        loader.applyData(DataLoadManager.bannerFactoryName, "none.dat");
        loader.applyData(DataLoadManager.themesName, "none.dat");
        AllFactory.Category themes = new AllFactory.Category();
        themes.setName("Themes");
        AllFactory.getInstance().categories.add(themes);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewPager = new ViewPager(activity);
        viewPager.setId(R.id.category_recycle_view);
        activity.setContentView(viewPager);
        pager = new CategoryPagerAdapter(activity.getSupportFragmentManager(), activity);
        pager.categories.addAll(AllFactory.getInstance().getCategories());
        viewPager.setAdapter(pager);
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView page(int i) {
        viewPager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((AllFragment) pager.fragments.get(i)).getView();
    }

    ThemeAdapter.ItemViewHolder picture(int position) {
        return (ThemeAdapter.ItemViewHolder) page(0).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void allPageShowsTheBannerAndThePicturesAndRefreshes() {
        RecyclerView all = page(0);
        assertEquals(1 + 3, all.getAdapter().getItemCount());
        assertTrue(all.findViewHolderForAdapterPosition(0) instanceof ThemeAdapter.BannerViewHolder);
        assertEquals("p001", picture(1).item.getItemId());
        // New catalogue data: the "All" category is rebuilt and refreshData hands it to the page.
        AllFactory from = new AllFactory();
        AllFactory.Category first = new AllFactory.Category();
        first.setDatas(AllFactory.getInstance().getCategories().get(0).getDatas().subList(0, 2));
        from.categories.add(first);
        AllFactory.getInstance().mergeFrom(from);
        pager.refreshData();
        assertEquals(1 + 2, all.getAdapter().getItemCount());
    }

    @Test
    public void themeOpensItsDialogWithItsPictures() {
        page(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        ThemeDialog dialog = (ThemeDialog) ShadowDialog.getLatestDialog();
        assertEquals("t01", dialog.nameView.getText().toString());
        assertEquals(3, dialog.themeAdapter.getItemCount());
    }

    @Test
    public void freePictureStartsPlayAreaWithItsId() {
        picture(2).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayArea.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("p002", started.intent.getStringExtra("itemId"));
        assertEquals(1111, started.requestCode);
    }

    @Test
    public void lockedPictureStartsPlayAreaOnlyAfterTheRewardedAd() {
        h0_2.y_3 = "rewarded-unit";
        ThemeAdapter.ItemViewHolder holder = picture(3);
        holder.item.setTag(3);
        holder.itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdPopupDialog);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(holder.item.getItemId(), intent.getStringExtra("itemId"));
        // Watched once, the picture stays open.
        assertTrue(!holder.adapter.isLocked(holder.item));
    }

    @Test
    public void lockedPictureWithoutAnAdTellsTheUser() {
        h0_2.y_3 = "";
        ThemeAdapter.ItemViewHolder holder = picture(3);
        holder.item.setTag(3);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(activity.getString(R.string.video_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
