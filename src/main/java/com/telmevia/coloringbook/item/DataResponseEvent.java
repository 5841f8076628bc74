/*
 * Immutable event that carries a command code and a key. Subscribers can only read the cmd through
 * a getter.
 */
package com.telmevia.coloringbook.item;

/**
 * EventBus event: data set cmd (0 banner, 1 category list, 2 themes) was applied, or cmd 4/5 = the
 * storage permission was granted for a save (4) or a save and share (5).
 */
public class DataResponseEvent {
    private final int cmd;
    private final String key;

    public DataResponseEvent(int cmd, String key) {
        this.cmd = cmd;
        this.key = key;
    }

    public int getCmd() {
        return cmd;
    }
}
