/*
 * One-shot boolean flags keyed by int in a static, unsynchronized HashMap: setFlag marks an id,
 * and consumeFlag reports it once and removes the mark.
 */
package app.paint.util;

import java.util.HashMap;

public final class FlagStore {
    public static final HashMap flags = new HashMap();
    public static FlagStore instance = null;

    public static void setFlag(int id) {
        flags.put(id,  true);
    }

    //  单例
    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }

    /**
     * For example, setFlag(3) then consumeFlag(3) gives true, and a second consumeFlag(3) gives
     * false.
     */
    public static boolean consumeFlag(int id) {
        if (!flags.containsKey(id)) {
            return false;
        }
        Boolean remove = (Boolean) flags.remove(id);
        return remove == null ? false : remove;
    }

}
