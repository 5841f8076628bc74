/*
 * Keeps one static, mutable map of Yandex unit ids to format numbers for the whole process.
 */
package android.coloring.tm.monetize.yandex;

import java.util.HashMap;

/**
 * Yandex ad units registered at start, unit id to format (1: interstitial).
 */
public final class YandexConfig
{
	public static final HashMap<String, Integer> unitIds = new HashMap<>();
}
