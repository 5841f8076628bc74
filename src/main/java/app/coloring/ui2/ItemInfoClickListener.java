/*
 * Opens a CardDialog for a tapped CommonData item, using the activity of the ThemeAdapter that
 * owns the holder, the item's id and xtag, and an empty last argument.
 */
package app.coloring.ui2;

import android.view.View;

import app.dialogs.CardDialog;

import com.telmevia.coloringbook.item.CommonData;

public final class ItemInfoClickListener implements View.OnClickListener {
    public final ThemeAdapter.ItemViewHolder owner;
    public final CommonData item;

    public ItemInfoClickListener(ThemeAdapter.ItemViewHolder owner, CommonData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        new CardDialog(this.owner.adapter.activity, this.item.getItemId(), this.item.getXtag(), "").show();
    }
}
