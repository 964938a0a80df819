/*
 * Checks Second's step-by-step walk under Robolectric against asset folder 1, with five steps, and
 * folder 2, with six. Each test opens the activity with the same intent, and most press Start
 * first. They then read the step text, the picture path in img, button visibility and banner
 * heights. The stub InterstitialAd loads at once and closes as soon as it is shown, so isLoaded
 * changing from true to false means Second showed that ad.
 */
package com.evdadex.howtodrawflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SecondTest {

	private ActivityController<Second> controller(String id) {
		Intent intent = new Intent().putExtra("Id", id).putExtra("Name", "Rose");
		return Robolectric.buildActivity(Second.class, intent);
	}

	/**
	 * Start moves from the finished drawing to step 1, which is where the walking tests begin.
	 */
	private Second started(String id) {
		Second second = controller(id).create().start().resume().get();
		second.btnStart.performClick();
		return second;
	}

	/**
	 * Reads the layout height Second gave a banner. Whichever end of the walk was reached last
	 * gets 150, and the other banner gets 0.
	 */
	private static int height(Second second, int id) {
		return second.findViewById(id).getLayoutParams().height;
	}

	@Test
	public void openShowsTitleAndFinishedDrawing() {
		Second second = controller("2").create().start().resume().get();
		assertEquals("Rose", second.txtTattoo.getText().toString());
		// Before Start, the picture is the last sorted asset, 6.png in folder 2.
		assertEquals("2/6.png", second.img);
		assertNotNull(second.imageTatoo.getDrawable());
		assertEquals(View.VISIBLE, second.btnStart.getVisibility());
		assertEquals(View.GONE, second.btnNext.getVisibility());
		assertEquals(View.GONE, second.btnPrevious.getVisibility());
	}

	@Test
	public void startShowsFirstStep() {
		Second second = started("2");
		assertEquals("2/1.png", second.img);
		// The count is current step over total, so six pictures give 1/6.
		assertEquals("1/6", second.txtCount.getText().toString());
		assertEquals(View.GONE, second.btnStart.getVisibility());
		assertEquals(View.VISIBLE, second.btnNext.getVisibility());
	}

	@Test
	public void nextWalksToLastStepThroughInterstitial() {
		Second second = started("1");
		// Presses 1 to 3 take the count from 2/5 to 4/5.
		for (int press = 1; press <= 3; press++) {
			second.btnNext.performClick();
			assertEquals((press + 1) + "/5", second.txtCount.getText().toString());
		}
		// The ad is still loaded before the press that reaches the last step. That press shows it,
		// the stub closes it, and the step still advances to 5/5.
		assertTrue(second.mInterstitialAd.isLoaded());
		assertEquals(View.VISIBLE, second.btnNext.getVisibility());
		second.btnNext.performClick();
		assertFalse(second.mInterstitialAd.isLoaded());
		assertEquals("5/5", second.txtCount.getText().toString());
		assertEquals("1/5.png", second.img);
		assertEquals(View.GONE, second.btnNext.getVisibility());
		assertEquals(View.VISIBLE, second.btnPrevious.getVisibility());
		assertEquals(150, height(second, R.id.adView));
		assertEquals(0, height(second, R.id.adView1));
	}

	@Test
	public void previousWalksBackAndShowsSecondInterstitialAtStepOne() {
		Second second = started("1");
		for (int press = 0; press < 4; press++) {
			second.btnNext.performClick();
		}
		// From 5/5, each Previous press goes back one step and shows that step's picture.
		for (int step = 4; step >= 2; step--) {
			second.btnPrevious.performClick();
			assertEquals(step + "/5", second.txtCount.getText().toString());
			assertEquals("1/" + step + ".png", second.img);
		}
		// The press that returns to step 1 shows the second interstitial, so it is loaded before
		// that press and not after.
		assertTrue(second.mInterstitialAd1.isLoaded());
		second.btnPrevious.performClick();
		assertFalse(second.mInterstitialAd1.isLoaded());
		assertEquals("1/5", second.txtCount.getText().toString());
		assertEquals("1/1.png", second.img);
		assertEquals(View.GONE, second.btnPrevious.getVisibility());
		assertEquals(View.VISIBLE, second.btnNext.getVisibility());
		assertEquals(0, height(second, R.id.adView));
		assertEquals(150, height(second, R.id.adView1));
	}

	@Test
	public void offlineMakesNoInterstitialAndNextStillAdvances() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Second makes neither interstitial, and Next must still advance
		// without them.
		shadowOf(manager).setActiveNetworkInfo(null);
		Second second = started("1");
		assertNull(second.mInterstitialAd);
		assertNull(second.mInterstitialAd1);
		for (int press = 0; press < 4; press++) {
			second.btnNext.performClick();
		}
		assertEquals("5/5", second.txtCount.getText().toString());
	}

	@Test
	public void pauseDropsInterstitialsAndResumeMakesThemAnew() {
		ActivityController<Second> controller = controller("1").create().start().resume();
		Second second = controller.get();
		// Pausing drops both ads, and resuming builds and loads them again.
		controller.pause();
		assertNull(second.mInterstitialAd);
		assertNull(second.mInterstitialAd1);
		controller.resume();
		assertTrue(second.mInterstitialAd.isLoaded());
		assertTrue(second.mInterstitialAd1.isLoaded());
	}
}
