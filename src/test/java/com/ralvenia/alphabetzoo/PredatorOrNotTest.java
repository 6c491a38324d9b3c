/*
 * Plays one right round and one wrong round of PredatorOrNot. It reads the screen's private arrays
 * through TestSupport.field, so the expected answer comes from the same data the screen uses. The
 * right answer's dialog leads to a new question through NewSearch; the wrong answer's home button
 * finishes the screen.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.field;
import static com.ralvenia.alphabetzoo.TestSupport.pictureOf;
import static com.ralvenia.alphabetzoo.TestSupport.playing;
import static com.ralvenia.alphabetzoo.TestSupport.source;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PredatorOrNotTest
{
	@Before
	public void setUp()
	{
		TestSupport.resetApp();
	}

	@Test
	public void rightAnswerPlaysCorrectAndWrongAnswerShowsWrong() throws Exception
	{
		PredatorOrNot quiz = Robolectric.buildActivity(PredatorOrNot.class).setup().get();
		String[] names = field(quiz, "AnimalNamesArray");
		Integer[] pictures = field(quiz, "mImageIds");
		boolean[] predator = field(quiz, "ProdetorOrNot");
		int asked = PredatorOrNot.animalIndex;
		// The question text contains the asked name with a prefix, and the picture comes from the
		// same index.
		assertTrue(quiz.DoItProdatorOrNot.getText().toString().contains("ال" + names[asked]));
		assertEquals((int) pictures[asked], pictureOf(quiz.AnimalPic));

		(predator[asked] ? quiz.moftares : quiz.aleef).performClick();
		Dialog answer = ShadowDialog.getLatestDialog();
		assertEquals(source(R.raw.correct), playing(quiz.Speaker));
		assertEquals(R.drawable.right_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));
		answer.findViewById(R.id.NewSearch).performClick();
		// NewSearch must change animalIndex, so repeating the same animal would fail here.
		assertNotEquals(asked, PredatorOrNot.animalIndex);
		assertEquals((int) pictures[PredatorOrNot.animalIndex], pictureOf(quiz.AnimalPic));

		// Picks the opposite button for the new animal, so this answer is wrong whichever animal
		// it is.
		Button wrong = predator[PredatorOrNot.animalIndex] ? quiz.aleef : quiz.moftares;
		wrong.performClick();
		answer = ShadowDialog.getLatestDialog();
		assertEquals(source(R.raw.wrong), playing(quiz.Speaker));
		assertEquals(R.drawable.wrong_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));
		answer.findViewById(R.id.returnHome).performClick();
		assertTrue(quiz.isFinishing());
	}
}
