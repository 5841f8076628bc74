/*
 * Mutable badge settings; change the fields, then call BottomNavigation.updateNotification to show
 * them.
 */
package com.telmevia.coloringbook.tmbottomnavigation.notification;

/**
 * Badge of one tab. An empty text hides the badge; a colour of 0 keeps the default colour.
 */
public final class AHNotification {
    public String text = "";
    public int textColor;
    public int backgroundColor;
}
