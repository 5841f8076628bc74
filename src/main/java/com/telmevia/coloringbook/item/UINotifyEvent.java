/*
 * Immutable event whose type tells each screen which refresh to perform.
 */
package com.telmevia.coloringbook.item;

/**
 * EventBus event asking the screens to refresh: 0 = offer the rate dialog, 2 = progress changed.
 */
public class UINotifyEvent {
    private final int type;

    public UINotifyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
