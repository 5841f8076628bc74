/*
 * Lists the banner cells first and then the picture cells of shown, so picture positions are
 * offset by bannerCount. setItems and refresh rebuild shown from items and the hide-coloured
 * preference, and binding reads both lists. A click on an unlocked picture or a banner goes
 * straight to openItem, which starts PlayArea for a result. A locked picture first opens an
 * AdPopupDialog whose DialogOptionCallback keeps the item's id and xtag.
 */
package app.coloring.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.http.RequestClient;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.orm.DorroFen;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.AdCountdownTimer;
import app.dialogs.AdPopupDialog;
import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;
import app.repository.ArtRepository;
import app.state.AppState;
import cache.CacheStrategy;
import imaging.CornerTransform;
import kotlinx.coroutines.h0_2;

/**
 * Grid of catalogue pictures, with the banners above them when showExtras is set. A tap opens
 * the picture in PlayArea; a locked one first plays a rewarded video.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final int itemWidth;
    /**
     * Picks the analytics event name in openItem: theme_pic_click when true, pic_click otherwise.
     */
    public boolean inDialog = false;
    /**
     * Adds the banner cells and turns on the promo info buttons.
     */
    public boolean showExtras = false;
    public List<CommonData> items = new ArrayList<>();
    /** The items less the coloured pictures while the "hide coloured" setting is on. */
    public List<CommonData> shown = items;

    public ThemeAdapter(Activity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    /**
     * Keeps the given list itself, as the category does.
     */
    public final void setItems(List<CommonData> items) {
        // The list is not copied, so the caller and this adapter share it.
        this.items = items;
        refresh();
    }

    /** Applies the "hide coloured" setting to the list and redraws it. */
    public final void refresh() {
        // shown starts as the same list as items and becomes a filtered copy only while the
        // preference is on.
        shown = items;
        if (PrefsUtil.getBoolean2(activity, "p_hide_colored_open", false)) {
            shown = new ArrayList<>();
            for (CommonData item : items) {
                DorroFen art = ArtRepository.findArt(item.getItemId());
                // A picture without a saved record counts as not coloured and stays in the list.
                if (art == null || !"completed".equals(art.getStatus())) {
                    shown.add(item);
                }
            }
        }
        // Each refresh rebinds the whole grid.
        notifyDataSetChanged();
    }

    public final int bannerCount() {
        // Banners count only while showExtras is set; their list is read from BannerFactory on
        // every call, so a change in its size shifts every picture position.
        return showExtras ? BannerFactory.getInstance().getDatas().size() : 0;
    }

    @Override
    public final int getItemCount() {
        return bannerCount() + shown.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 2 banners, positions 0 and 1 are type 1 banner cells and position 2 is the first
        // picture.
        return position < bannerCount() ? 1 : 0;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the picture.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new BannerViewHolder(this, inflater.inflate(R.layout.cell_banner, parent, false));
        }
        View view = inflater.inflate(R.layout.cell_picture, parent, false);
        // Picture cells are square, with itemWidth on both sides.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        return new ItemViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Banners take the first positions, so position indexes the banner list directly.
            holder.banner = BannerFactory.getInstance().getDatas().get(position);
            Glide.with(holder.image).load(holder.banner.getBanner()).diskCacheStrategy(CacheStrategy.DEFAULT_CACHE).into(holder.image);
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // With 2 banners, position 5 binds shown.get(3).
        CommonData item = shown.get(position - bannerCount());
        holder.item = item;
        // The image URL is the item id plus ".png" under RequestClient.themesBaseUrl, drawn with
        // corners rounded by AppState.cornerRadius.
        Glide.with(holder.image).load(RequestClient.joinPath(RequestClient.themesBaseUrl, item.getItemId() + ".png")).diskCacheStrategy(CacheStrategy.DEFAULT_CACHE)
                .transform(new CornerTransform(AppState.cornerRadius)).placeholder(R.drawable.place_holder_small).into(holder.image);
        holder.lock.setVisibility(isLocked(item) ? View.VISIBLE : View.GONE);
        // A promo item carries its link in xtag; its info button opens the card.
        boolean promo = showExtras && item.getXtag() != null && item.getXtag().startsWith("http");
        holder.info.setVisibility(promo ? View.VISIBLE : View.GONE);
        // The listener is cleared for non-promo cells because holders are reused, and a recycled
        // promo listener would otherwise stay attached.
        holder.info.setOnClickListener(promo ? new ItemInfoClickListener(holder, item) : null);
    }

    /**
     * A step picture (tag 3) stays locked until its video was watched, unless ads are off.
     */
    public final boolean isLocked(CommonData item) {
        // Only tag 3 pictures can be locked at all.
        if (item.getTag() != 3 || h0_2.o0(activity)) {
            return false;
        }
        String watched = PrefsUtil.getString2(activity, "sp:watch:video");
        // Appending a bar lets the last id match: "|12|34" becomes "|12|34|", which contains
        // "|34|", while "|3|" is not found, so part of an id never unlocks a picture.
        return watched == null || !(watched + "|").contains("|" + item.getItemId() + "|");
    }

    public final void onItemClick(CommonData item) {
        if (!isLocked(item)) {
            openItem(item.getItemId(), item.getXtag(), false);
            return;
        }
        // The popup counts down 5 s and shows the video as soon as one is ready.
        if (!ArtRepository.isRewardedAdReady()) {
            // A load starts only when no rewarded ad is queued, so repeated taps while one is
            // ready start no extra load.
            ArtRepository.loadRewardedAd(0, activity, h0_2.rewardedUnit);
        }
        AdPopupDialog popup = new AdPopupDialog(activity);
        // The popup's callback keeps the item's id and xtag.
        popup.ad = new DialogOptionCallback(this, item.getItemId(), item.getXtag());
        popup.show();
        popup.timer = new AdCountdownTimer(popup, 5000L, (TextView) popup.findViewById(R.id.popup_countdown), h0_2.rewardedUnit).start();
    }

    /**
     * Opens the picture in PlayArea; after a rewarded video the grid redraws without its lock.
     */
    public final void openItem(String itemId, String tagName, boolean rewarded) {
        if (rewarded) {
            // Rebinding runs isLocked again for every cell, so the lock icons reflect the new
            // watch record.
            notifyDataSetChanged();
        }
        AnalyticsUtils.logEvent(inDialog ? "theme_pic_click" : "pic_click", itemId);
        Intent intent = new Intent(activity, PlayArea.class);
        intent.putExtra("itemId", itemId);
        // Request code 1111 is the code the activity's onActivityResult receives when PlayArea
        // returns.
        activity.startActivityForResult(intent, 1111);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ThemeAdapter adapter;
        public final ImageView image;
        public final View lock;
        public final View info;
        public CommonData item;

        public ItemViewHolder(ThemeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            image = view.findViewById(R.id.picture_image);
            lock = view.findViewById(R.id.picture_lock);
            info = view.findViewById(R.id.picture_info);
            // The whole cell is the click target; the info button gets its own listener when the
            // cell is bound.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // item is the one set by the last bind, so a recycled holder opens the picture it
            // shows now.
            adapter.onItemClick(item);
        }
    }

    /**
     * A banner opens the picture it names.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ThemeAdapter adapter;
        public final ImageView image;
        public BannerFactory.BannerItem banner;

        public BannerViewHolder(ThemeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // The root of the banner layout is itself the ImageView.
            image = (ImageView) view;
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // A banner passes "banner" as the tag name and does not go through isLocked.
            adapter.openItem(banner.getItemId(), "banner", false);
        }
    }
}
