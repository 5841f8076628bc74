/*
 * Shows each theme of a list as a card whose title is the theme id and whose picture is loaded
 * from the network. RecyclerView asks for the count, creates holders from cell_theme and then
 * binds each position. Binding casts the list element to Themes, so the list must hold only
 * Themes. Each bound row gets a new ThemeClickListener for its holder and theme, and that listener
 * handles the tap.
 */
package app.coloring.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.http.RequestClient;
import com.telmevia.coloringbook.item.Themes;

import java.util.ArrayList;

import cache.CacheStrategy;

/**
 * List of the catalogue's themes; a tap opens the theme's dialog through themeClickListener.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder> {
    /**
     * The list is held, not copied, so after changing it the owner must notify the adapter, or
     * getItemCount and the shown rows disagree.
     */
    public final ArrayList themes;
    public OnThemeClickListener themeClickListener;

    public ThemeListAdapter(ArrayList themes) {
        this.themes = themes;
    }

    @Override
    public final int getItemCount() {
        return themes.size();
    }

    @Override
    public final ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView adds the view to the
        // parent itself.
        return new ThemeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_theme, parent, false));
    }

    @Override
    public final void onBindViewHolder(ThemeViewHolder holder, int position) {
        // A ClassCastException is thrown here if the list holds anything other than Themes.
        Themes theme = (Themes) themes.get(position);
        holder.name.setText(theme.getId());
        // The picture URL is the theme id plus ".png", joined under themesBaseUrl: an id "animals"
        // gives joinPath(themesBaseUrl, "animals.png"). The placeholder shows until the picture
        // arrives.
        Glide.with(holder.image).load(RequestClient.joinPath(RequestClient.themesBaseUrl, theme.getId() + ".png")).diskCacheStrategy(CacheStrategy.DEFAULT_CACHE).placeholder(R.drawable.placeholder_pic).into(holder.image);
        // The listener is replaced on every bind, so a recycled holder opens the theme it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new ThemeClickListener(holder, theme));
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeListAdapter adapter;
        public final ImageView image;
        public final TextView name;

        public ThemeViewHolder(ThemeListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            image = view.findViewById(R.id.theme_image);
            name = view.findViewById(R.id.theme_name);
        }
    }

    /**
     * Marker for the page that opens themes; ThemeClickListener does the opening.
     */
    public interface OnThemeClickListener {
    }
}
