/*
 * Checks ArtRepository through save, find, query-by-status and delete, with two picture ids.
 * Saving p002 a second time with a new status must leave one record for it, under the later
 * status. Deleting p001 must leave p002 untouched.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmevia.coloringbook.orm.DorroFen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved-artwork store as the paint screen and My Arts use it. */
@RunWith(RobolectricTestRunner.class)
public class ArtRepositoryTest {

	@Test
	public void progressOfTwoPicturesIsFoundByIdAndStatusAndClearingOneKeepsTheOther() {
		ArtRepository.saveProgress("inprogress", "p001", "r1,r2", "#ff0000", "#ff0000,#00ff00", 40);
		ArtRepository.saveProgress("inprogress", "p002", "r1", "#00ff00", "#00ff00", 10);
		// Re-saving p002 as completed replaces its in-progress record, which is why only p001 is
		// counted as in progress below.
		ArtRepository.saveProgress("completed", "p002", "r1,r2", "#00ff00", "#00ff00", 100);

		DorroFen first = ArtRepository.findArt("p001");
		assertEquals("r1,r2", first.getFilledIds());
		assertEquals("#ff0000", first.getPickColor());
		// One in-progress record, p001, out of three saves: p002's earlier in-progress save no
		// longer counts.
		assertEquals(1, ArtRepository.queryArts("inprogress").size());
		assertEquals("p002", ArtRepository.queryArts("completed").get(0).getItemId());

		ArtRepository.delete("p001");
		assertNull(ArtRepository.findArt("p001"));
		// p002 keeps the percent of its latest save, 100, after p001 is deleted.
		assertEquals(100, ArtRepository.findArt("p002").getPercent());
		assertEquals(0, ArtRepository.queryArts("inprogress").size());
	}
}
