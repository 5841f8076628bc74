/*
 * Plays one colour sound effect from a shared single-stream SoundPool, gated by the "sp:sound:eff"
 * preference, which defaults to on.
 */
package app.paint.util;

import android.content.Context;
import android.media.SoundPool;

import com.telmevia.coloringbook.R;

public final class SoundEffectPlayer {

    public static final SoundEffectPlayer instance = new SoundEffectPlayer();
    public static final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();

    public Context context;
    /**
     * Stays -1 until load runs, so playEffect called earlier returns without reading preferences;
     * SoundPool loads asynchronously, so a play right after load may be silent.
     */
    public int soundId = -1;

    /** Run where the app starts: keeps the context and loads the colour sound. */
    public final void load(Context context) {
        this.context = context;
        this.soundId = soundPool.load(context, R.raw.color, 1);
    }

    public final void playEffect() {
        if (this.soundId >= 0 && PrefsUtil.getBoolean2(this.context, "sp:sound:eff", true)) {
            // Volume 0.4 on both channels, no loop and normal rate.
            soundPool.play(this.soundId, 0.4f, 0.4f, 0, 0, 1.0f);
        }
    }
}
