/*
 * Checks the sound quiz. On start it plays AnimalSoundsIds[animalIndex]; a gallery tap at that
 * index is right and any other is wrong; NewSearch moves on to another animal and plays its sound.
 * It also samples randInt, and checks that both the back key and the dialog's home button end with
 * the player released. setUp keeps the ActivityController so a test can drive the lifecycle on to
 * destroy.
 */
package com.ralvenia.alphabetzoo;

import static com.ralvenia.alphabetzoo.TestSupport.field;
import static com.ralvenia.alphabetzoo.TestSupport.pictureOf;
import static com.ralvenia.alphabetzoo.TestSupport.playing;
import static com.ralvenia.alphabetzoo.TestSupport.source;
import static com.ralvenia.alphabetzoo.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundSearchTest
{
	private ActivityController<SoundSearch> controller;
	private SoundSearch screen;
	private Integer[] sounds;

	@Before
	public void setUp() throws Exception
	{
		TestSupport.resetApp();
		controller = Robolectric.buildActivity(SoundSearch.class).setup();
		screen = controller.get();
		sounds = field(screen, "AnimalSoundsIds");
	}

	@Test
	public void playsAnAnimalAndChecksTheTap()
	{
		int asked = SoundSearch.animalIndex;
		// The sound plays as soon as setup ends, with no tap.
		assertEquals(source(sounds[asked]), playing(screen.Speaker));

		Dialog answer = tap(screen.gallery, asked);
		assertEquals(source(R.raw.correct), playing(screen.Speaker));
		assertEquals(R.drawable.right_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));
		// SoundButton replays the asked sound after the dialog's correct sound replaced it.
		screen.SoundButton.performClick();
		assertEquals(source(sounds[asked]), playing(screen.Speaker));

		// asked + 1 is a different position, and it stays inside the gallery's 28 entries as long
		// as asked is below 27.
		answer = tap(screen.gallery, asked + 1);
		assertEquals(source(R.raw.wrong), playing(screen.Speaker));
		assertEquals(R.drawable.wrong_dialog, pictureOf((ImageView) answer.findViewById(R.id.DialogImageView)));
		answer.findViewById(R.id.NewSearch).performClick();
		assertNotEquals(asked, SoundSearch.animalIndex);
		assertEquals(source(sounds[SoundSearch.animalIndex]), playing(screen.Speaker));
	}

	@Test
	public void randIntSkipsTenAndTheCurrentAnimal()
	{
		// Sets the current animal to 3 so its exclusion can be seen; across 1000 draws, a stray 10
		// or 3 would very likely show up.
		SoundSearch.animalIndex = 3;
		for (int i = 0; i < 1000; i++)
		{
			int x = SoundSearch.randInt(0, 26);
			assertTrue(x >= 0 && x <= 26 && x != 10 && x != 3);
		}
	}

	@Test
	public void backStopsThePlayerAndLeaves()
	{
		screen.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// END is the state a player reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.Speaker).getState());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void homeInTheAnswerDialogReleasesThePlayer()
	{
		tap(screen.gallery, SoundSearch.animalIndex).findViewById(R.id.returnHome).performClick();
		assertTrue(screen.isFinishing());
		// The home button only finishes the screen; the release comes with destroy, which the
		// controller drives here.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.Speaker).getState());
	}
}
