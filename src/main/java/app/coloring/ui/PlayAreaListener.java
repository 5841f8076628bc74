/*
 * Applies palette choices and reset requests from the paint controls to a play area, and keeps the
 * chosen color in view.
 */
package app.coloring.ui;

import app.dialogs.BaseDialog;
import app.paint.util.SoundEffectPlayer;
import app.palette.PaintControls;

import com.telmevia.coloringbook.PlayArea;

public final class PlayAreaListener implements PaintControls.Callback, BaseDialog.DialogListener {
    public final PlayArea area;

    public PlayAreaListener(PlayArea playArea) {
        this.area = playArea;
    }

    public final void onColorSelected(int i, String str) {
        PlayArea playArea = this.area;
        playArea.selectedColor = str;
        playArea.paintView.setPaintColor(str);
        // Near the visible range, a smooth scroll reveals one neighbour; far from it, the list
        // jumps. With positions 3 to 10 visible: i 10 scrolls to 11, i 3 scrolls to 2, i 6 stays
        // put, and i 20 jumps to 20.
        if (Math.abs(i - playArea.firstVisiblePosition) <= 6 && Math.abs(i - playArea.lastVisiblePosition) <= 6) {
            int i2 = playArea.lastVisiblePosition;
            if (i2 - i <= 1) {
                playArea.colorList.smoothScrollToPosition(i2 + 1);
                return;
            } else if (i - playArea.firstVisiblePosition >= 1 || i - 1 < 0) {
                return;
            } else {
                playArea.colorList.smoothScrollToPosition(i - 1);
                return;
            }
        }
        playArea.colorList.scrollToPosition(i);
    }

    @Override
    public final void onPaintingReset() {
        PlayArea playArea = this.area;
        playArea.getClass();
        SoundEffectPlayer.instance.playEffect();
        playArea.handleReset();
    }
}
