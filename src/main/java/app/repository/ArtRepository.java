/*
 * A static front over several stores. Artworks go through AppData, reward counts through shared
 * preferences, push data to SocialNotifier and ads to AdLoader. Methods that read
 * AppData.instance.context need AppData set up first, or they throw a NullPointerException.
 * saveProgress uses findArt to choose between updating the record it finds and creating a new one.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.Toast;

import ads.AdLoader;
import ads.mediation.AdCallbackAdapter;
import app.paint.util.PrefsUtil;
import db.AppData;

import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.job.SocialNotifier;
import com.telmevia.coloringbook.orm.DorroFen;
import com.telmevia.coloringbook.orm.DorroFenColumns;

import java.util.List;
import java.util.Map;

/**
 * The app's one facade for saved artworks (over AppData), the network state, push data and ads
 * (over AdLoader).
 */
public final class ArtRepository {

	/** The stored artwork of an item, or null when it has none. */
	public static DorroFen findArt(String itemId) {
		List<DorroFen> list = AppData.query(DorroFenColumns.itemId + "=?", new String[]{itemId});
		// When the query returns several records, only the first one is used.
		return list.isEmpty() ? null : list.get(0);
	}

	/** Artworks with status "inprogress" or "completed", the last painted first. */
	public static List<DorroFen> queryArts(String status) {
		// The status is matched exactly as it is given.
		return AppData.query(DorroFenColumns.status + "=?", new String[]{status});
	}

	/** Stores the painting state of an item, creating its record on the first save. */
	public static void saveProgress(String status, String itemId, String filledIds, String pickColor, String allSortColor, int percent) {
		// The record is looked up first, so a second save updates that record instead of adding
		// another.
		DorroFen art = findArt(itemId);
		if (art == null) {
			art = new DorroFen();
			art.setItemId(itemId);
		}
		art.setStatus(status);
		art.setFilledIds(filledIds);
		art.setPickColor(pickColor);
		art.setAllSortColor(allSortColor);
		art.setPercent(percent);
		// The time is set to now on every save, updates included.
		art.setUpdateTime(System.currentTimeMillis());
		AppData.save(DorroFen.class, art);
	}

	/** Forgets the saved progress of an item. */
	public static void delete(String itemId) {
		AppData.deleteByItemId(itemId);
	}

	/** How many rewards of the given kind the user holds. */
	public static int getRewardCount(int kind) {
		// Each kind is stored under "reward_count_" plus the kind: kind 2 reads "reward_count_2".
		// The count is 0 when it was never set.
		return PrefsUtil.getPrefs(AppData.instance.context).getInt("reward_count_" + kind, 0);
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) AppData.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network, and so does having no active
		// network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void handlePushData(Context context, Map<String, String> data) {
		// This needs SocialNotifier.instance to exist; the data map is passed on unchanged.
		SocialNotifier.instance.handleMessage(context, data);
	}

	/** A rewarded video could not be shown: tell the user and request a new one. */
	public static void showVideoError(Activity activity, String unitId) {
		Toast.makeText(activity, R.string.video_not_ready, Toast.LENGTH_LONG).show();
		// A new rewarded ad is requested with retry 0 right after the message is shown.
		loadRewardedAd(0, activity, unitId);
	}

	public static boolean isRewardedAdReady() {
		return AdLoader.isRewardedReady();
	}

	public static void showRewardedAd(Activity activity, AdCallbackAdapter callback, String unitId) {
		AdLoader.showRewarded(activity, callback, unitId);
	}

	public static void loadRewardedAd(int retry, Activity activity, String unitId) {
		AdLoader.preloadAd(retry, activity, unitId);
	}

	public static void showInterstitial(Activity activity, AdCallbackAdapter callback, String unitId) {
		AdLoader.showInterstitial(activity, callback, unitId);
	}

	public static boolean isInterstitialEnabled(Context context) {
		return AdLoader.isInterstitialEnabled(context);
	}

	public static void loadBannerAd(Activity activity, ViewGroup container) {
		AdLoader.loadBanner(activity, container);
	}
}
