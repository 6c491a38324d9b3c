/*
 * Checks the naming quiz: the shown name is AnimalNamesArray[animalIndex], tapping that position
 * is right and any other is wrong, and the dialog's buttons either ask again or leave. The last
 * test ties the gallery to the names. It builds a PredatorOrNot with no lifecycle only to read its
 * arrays, then checks that the adapter shows each picture at the index of its name.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.field;
import static com.ralvenia.alphabetzoo.TestSupport.pictureOf;
import static com.ralvenia.alphabetzoo.TestSupport.playing;
import static com.ralvenia.alphabetzoo.TestSupport.source;
import static com.ralvenia.alphabetzoo.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhereIsTest
{
	private WhereIs screen;
	private String[] names;

	@Before
	public void setUp() throws Exception
	{
		TestSupport.resetApp();
		screen = Robolectric.buildActivity(WhereIs.class).setup().get();
		names = field(screen, "AnimalNamesArray");
	}

	private void assertNameShown()
	{
		// animalIndex is static, so it is read fresh after each change.
		assertEquals(names[WhereIs.animalIndex], screen.AnimalsName.getText().toString());
	}

	@Test
	public void tapOnTheNamedAnimalIsRightAndNewSearchAsksAgain()
	{
		assertNameShown();
		int asked = WhereIs.animalIndex;
		Dialog answer = tap(screen.gallery, asked);
		assertTrue(answer.isShowing());
		assertEquals(source(R.raw.correct), playing(screen.Speaker));
		assertEquals(R.drawable.right_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));

		answer.findViewById(R.id.NewSearch).performClick();
		// NewSearch also dismisses the dialog.
		assertFalse(answer.isShowing());
		assertNotEquals(asked, WhereIs.animalIndex);
		assertNameShown();
	}

	@Test
	public void tapOnAnotherAnimalIsWrongAndHomeLeaves()
	{
		// The modulo wraps the last index to 0 (with 28 names, 27 becomes 0), so the position
		// always differs from the asked one.
		Dialog answer = tap(screen.gallery, (WhereIs.animalIndex + 1) % names.length);
		assertEquals(source(R.raw.wrong), playing(screen.Speaker));
		assertEquals(R.drawable.wrong_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));
		answer.findViewById(R.id.returnHome).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void galleryShowsTheAnimalsInTheNamesOrder() throws Exception
	{
		// PredatorOrNot keeps the pictures and the names side by side.
		PredatorOrNot quiz = new PredatorOrNot();
		assertArrayEquals(names, (String[]) field(quiz, "AnimalNamesArray"));
		Integer[] pictures = field(quiz, "mImageIds");
		GalleryImageAdapter gallery = new GalleryImageAdapter(RuntimeEnvironment.getApplication());
		assertEquals(names.length, gallery.getCount());
		for (int i = 0; i < names.length; i++)
			assertEquals("position " + i, (int) pictures[i], pictureOf((ImageView) gallery.getView(i, null, null)));
		// Pins index 10 to the giraffe, the index that SoundSearch.randInt never returns.
		assertEquals(R.drawable.giraffe, pictureOf((ImageView) gallery.getView(10, null, null)));
	}
}
