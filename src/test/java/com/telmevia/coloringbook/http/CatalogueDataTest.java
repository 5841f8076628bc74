/*
 * Checks the catalogue launch request against a loopback server and then without one. With the
 * server up, the three data sets arrive, are announced on the EventBus as commands 0, 1 and 2,
 * saved to files and applied to AllFactory, BannerFactory and ThemesFactory. With the server gone,
 * the requests land in DataLoadManager's retry queue, and applyData falls back to the bundled
 * assets both when no saved file exists and when a saved one fails to parse. The factories' static
 * instances are cleared between phases, so each phase's checks see only what that phase supplied.
 */
package com.telmevia.coloringbook.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.telmevia.coloringbook.item.ThemesFactory;

import app.paint.util.FileUtils;
import catalogue.CatalogueServer;
import data.LaunchRequest;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogueDataTest {
	/**
	 * A concurrent set because events may be posted from request threads; it is sorted, so its
	 * text is always [0, 1, 2] whatever order the events arrive in.
	 */
	public final Set<Integer> cmds = new ConcurrentSkipListSet<>();

	@Subscribe
	public void onData(DataResponseEvent event) {
		cmds.add(event.getCmd());
	}

	@Test
	public void fetchedSetsAreSavedAppliedAndAnnouncedAndWithoutServerTheAssetsServe() throws Exception {
		HttpServer server = CatalogueServer.start(0, new File("stubs/catalogue-data"));
		System.setProperty("catalogue.url", "http://127.0.0.1:" + server.getAddress().getPort());
		// the app's start (GameApp.onCreate) registered the three data sets
		Context app = RuntimeEnvironment.getApplication();
		DataLoadManager manager = DataLoadManager.getInstance();
		// Registered before the request, so no event can be missed.
		EventBus.getDefault().register(this);
		try {
			RequestClient.execute(RequestClient.instance, new LaunchRequest(app));
			// Waits up to 10 s for the three distinct commands.
			for (int i = 0; i < 100 && cmds.size() < 3; i++) {
				Thread.sleep(100);
			}
			assertEquals("[0, 1, 2]", cmds.toString());
			assertNotNull(FileUtils.readFile(app, "catList.dat"));
			assertEquals(4, AllFactory.getInstance().getCategories().size());
			assertEquals(3, AllFactory.getInstance().getCategories().get(0).getDatas().size());
			// The banner addresses point at the same server that served the data.
			assertTrue(BannerFactory.getInstance().getDatas().get(0).getBanner().startsWith(System.getProperty("catalogue.url")));
			assertEquals("t01", ThemesFactory.getInstance().getThemes().get(0).getId());
			// the config is kept for the next start
			Thread.sleep(300);
			assertNotNull(FileUtils.readFile(app, "config.dat"));
		} finally {
			server.stop(0);
			System.clearProperty("catalogue.url");
		}

		for (String name : new String[] {"catList.dat", "banner.dat", "themesList.dat"}) {
			// With the saved sets deleted, applyData has no saved file to read.
			app.deleteFile(name);
		}
		// The static instances are nulled so getInstance rebuilds them from whatever applyData
		// supplies next.
		AllFactory.INSTANCE = null;
		BannerFactory.instance = null;
		ThemesFactory.instance = null;
		cmds.clear();
		RequestClient.execute(RequestClient.instance, new LaunchRequest(app));
		// Each failed data set request is queued for retry; the loop waits until all three are.
		for (int i = 0; i < 100 && manager.retryQueue.size() < 3; i++) {
			Thread.sleep(100);
		}
		assertEquals(3, manager.retryQueue.size());
		// No data is announced when every request fails.
		assertTrue(cmds.isEmpty());
		// what Launcher does 1.5 s after start: apply each saved set, or the bundled one
		for (DataLoadTask task : manager.loaders.values()) {
			// applyData returns false here, and the checks below show the bundled data in use.
			assertFalse(manager.applyData(task.targetClass.getCanonicalName(), task.fileName));
		}
		assertEquals("All", AllFactory.getInstance().getCategories().get(0).getName());
		assertEquals(3, AllFactory.getInstance().getCategories().get(0).getDatas().size());
		// The bundled banners point at another host than the loopback server, which tells them
		// apart from fetched ones.
		assertTrue(BannerFactory.getInstance().getDatas().get(0).getBanner().startsWith("https://cdn.example/"));
		assertEquals("t01", ThemesFactory.getInstance().getThemes().get(0).getId());
		// Falling back does not write the bundled data into the saved file.
		assertNull(FileUtils.readFile(app, "catList.dat"));

		// saved sets that no longer parse give way to the bundled ones too
		AllFactory.INSTANCE = null;
		BannerFactory.instance = null;
		ThemesFactory.instance = null;
		for (DataLoadTask task : manager.loaders.values()) {
			// A single brace does not parse as JSON, so the saved set must be passed over.
			FileUtils.saveFile(app, task.fileName, "{");
			assertFalse(manager.applyData(task.targetClass.getCanonicalName(), task.fileName));
		}
		assertEquals(3, AllFactory.getInstance().getCategories().get(0).getDatas().size());
		assertTrue(BannerFactory.getInstance().getDatas().get(0).getBanner().startsWith("https://cdn.example/"));
		assertEquals("t01", ThemesFactory.getInstance().getThemes().get(0).getId());
		EventBus.getDefault().unregister(this);
	}
}
