/*
 * Lists saved artworks, as DorroFen records, in a grid of square cells that each show a preview
 * thumbnail and either a completed icon or a progress percentage. inProgress selects which records
 * refreshListener loads from ArtRepository: "inprogress" or "completed". Tapping a thumbnail reads
 * the record again and opens a DorroFenDialog that is given refreshListener, whose onRefresh
 * replaces items and redraws the grid. items starts empty because the constructor loads nothing.
 */
package app.coloring.ui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cache.CacheStrategy;
import v4.ArtListener;
import app.state.AppState;
import db.AppData;
import imaging.CornerTransform;
import app.dorrofen.DorroFenDialog;
import app.repository.ArtRepository;
import text.TextUtil;
import app.paint.util.AnalyticsUtils;
import app.paint.util.PrefsUtil;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.orm.DorroFen;
import com.telmevia.coloringbook.orm.DorroFenColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.h0_2;

public final class DorroFenAdapter extends RecyclerView.Adapter {
    public final boolean inProgress;
    public final int itemSize;
    public final Activity activity;
    /**
     * Starts empty and is replaced, not refilled, each time refreshListener runs.
     */
    public List<DorroFen> items = new ArrayList<>();
    public final View.OnClickListener cardClickListener;
    public final ArtListener refreshListener;

    public DorroFenAdapter(FragmentActivity activity, int dynamicSize, boolean inProgress) {
        this.cardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the DorroFen bound to this cell. It is looked up again so the dialog
                // gets the current status.
                DorroFen artObj = (DorroFen) view.getTag();
                // A null result means the record behind this cell no longer exists.
                DorroFen updatedObj = ArtRepository.findArt(artObj.getItemId());
                if (updatedObj == null) {
                    // The stored art is gone: drop its leftover records
                    HashMap map = new HashMap();
                    // Looks up every stored row with this item id, deletes each non-null one, logs
                    // error code 3 and opens no dialog.
                    map.put(DorroFenColumns.itemId, artObj.getItemId());
                    ArrayList list = AppData.query(map);
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null) {
                                AppData.delete(list.get(i));
                            }
                        }
                    }
                    AnalyticsUtils.logErrorCode(3);
                    return;
                }
                // The completed flag compares the status ignoring case, so "Completed" also
                // counts.
                new DorroFenDialog(DorroFenAdapter.this.activity, updatedObj.getItemId(), updatedObj.getStatus().equalsIgnoreCase("completed"), DorroFenAdapter.this.refreshListener).show();
            }
        };
        this.refreshListener = new ArtListener() {
            @Override
            public void onRefresh() {
                DorroFenAdapter.this.items.clear();
                if (DorroFenAdapter.this.inProgress) {
                    // Without an AppData instance the grid is refreshed to an empty list instead
                    // of querying.
                    DorroFenAdapter.this.items = AppData.instance == null ? new ArrayList<>() : ArtRepository.queryArts("inprogress");
                } else {
                    DorroFenAdapter.this.items = AppData.instance == null ? new ArrayList<>() : ArtRepository.queryArts("completed");
                }
                DorroFenAdapter.this.notifyDataSetChanged();
            }
        };
        this.activity = activity;
        this.inProgress = inProgress;
        this.itemSize = dynamicSize;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DorroFenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_art, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DorroFenViewHolder holder = (DorroFenViewHolder) viewHolder;
        DorroFen item = this.items.get(position);
        // skipMemoryCache(true) makes Glide read the preview from its disk cache or the file on
        // each bind instead of from memory, and corners are rounded by AppState.cornerRadius.
        Glide.with(holder.rootView).load(h0_2.previewPath(this.activity, item.getItemId())).skipMemoryCache(true).diskCacheStrategy(CacheStrategy.thumbnailStrategy).transform(new CornerTransform(AppState.cornerRadius)).placeholder(R.drawable.place_holder_small).into(holder.thumbnail);
        PrefsUtil.getBoolean2(this.activity, TextUtil.concat(item.getItemId(), "_watermark"), true);
        if (item.getStatus().equalsIgnoreCase("completed")) {
            holder.percentLabel.setVisibility(View.GONE);
            holder.completedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.percentLabel.setVisibility(View.VISIBLE);
            holder.completedIcon.setVisibility(View.GONE);
            // Clears any background the label had, which matters when a cell is recycled.
            holder.percentLabel.setBackgroundResource(android.R.color.transparent);
            // A percent above 0 is shown; at 0 the label is empty, whatever a recycled cell showed.
            if (item.getPercent() > 0) {
                holder.percentLabel.setText(item.getPercent() + "%");
            } else {
                holder.percentLabel.setText("");
            }
        }
        // The bound record rides on the thumbnail as its tag, which cardClickListener reads on
        // tap.
        holder.thumbnail.setTag(item);
        holder.thumbnail.setOnClickListener(this.cardClickListener);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final class DorroFenViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView completedIcon;
        public final ImageView thumbnail;
        public final TextView percentLabel;

        public DorroFenViewHolder(View view) {
            super(view);
            // Width and height are both set to itemSize in pixels, making every cell square
            // whatever the layout file declares.
            view.getLayoutParams().height = view.getLayoutParams().width = DorroFenAdapter.this.itemSize;
            this.rootView = view;
            RelativeLayout clMain = view.findViewById(R.id.clMain);
            ImageView ivCompleted = view.findViewById(R.id.ivCompleted);
            ImageView ivThumbnail = view.findViewById(R.id.ivThumbnail);
            TextView tvPercent = view.findViewById(R.id.tvPercent);
            // The cell's shadow view is always hidden in this grid.
            view.findViewById(R.id.shadowView).setVisibility(View.GONE);
            this.completedIcon = ivCompleted;
            this.thumbnail = ivThumbnail;
            this.percentLabel = tvPercent;
        }
    }
}
