/*
 * Loads two sounds into a one-stream SoundPool, keyed 1 for the colour sound and 2 for the click,
 * and plays the click scaled to the device's current music volume.
 */
package app.paint.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telmevia.coloringbook.R;

import java.util.HashMap;

public final class SoundManager {
    public static SoundManager instance;
    public final Context context;
    public HashMap<Integer, Integer> soundIds;
    public SoundPool soundPool;

    public SoundManager(Context context) {
        this.context = context;
        try {
            SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
            soundPoolBuilder.setMaxStreams(1);
            AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
            // Legacy stream 1 is AudioManager.STREAM_SYSTEM, while playClick scales its volume by
            // the STREAM_MUSIC level.
            audioBuilder.setLegacyStreamType(1);
            soundPoolBuilder.setAudioAttributes(audioBuilder.build());
            this.soundPool = soundPoolBuilder.build();
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            this.soundIds = hashMap;
            // load returns a pool-assigned sample id; the map translates the fixed keys 1 and 2 to
            // those ids.
            hashMap.put(1, Integer.valueOf(soundPool.load(context, R.raw.color, 1)));
            hashMap.put(2, Integer.valueOf(soundPool.load(context, R.raw.click_raw, 1)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playClick() {
        try {
            AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            // Volume is the STREAM_MUSIC (3) index as a share of its maximum; any exception,
            // including a null pool, is only logged.
            float volume = audioManager.getStreamVolume(3) / (float) audioManager.getStreamMaxVolume(3);
            // For example, music volume 5 of a maximum 15 plays at about 0.33 on both channels,
            // with no loop and normal rate.
            this.soundPool.play(this.soundIds.get(2).intValue(), volume, volume, 0, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
