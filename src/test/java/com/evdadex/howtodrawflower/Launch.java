/*
 * Drives Second under Robolectric from system properties and prints its state after opening and
 * after each accepted press, for following the screen by hand without asserting anything.
 */
package com.evdadex.howtodrawflower;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the listing screen's part, opening Second for -Did and -Dname, then presses
 * the buttons in -Dpress (start, next, previous) and prints what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// Unset properties fall back to id "1" and name "Flower". For these, after start, the
		// printed step reads 1/5 and the picture reads 1/1.png.
		Intent intent = new Intent().putExtra("Id", System.getProperty("id", "1"))
				.putExtra("Name", System.getProperty("name", "Flower"));
		Second second = Robolectric.buildActivity(Second.class, intent).create().start().resume().get();
		print("open", second);
		// An unset or empty press property splits into one empty string, which the null branch
		// skips without printing.
		for (String press : System.getProperty("press", "").split(",")) {
			View button = press.equals("start") ? second.btnStart
					: press.equals("next") ? second.btnNext
					: press.equals("previous") ? second.btnPrevious : null;
			if (button == null) {
				if (!press.isEmpty()) System.out.println(press + ": no such button, skipped");
			} else if (button.getVisibility() != View.VISIBLE) {
				System.out.println(press + ": not shown, skipped");
			} else {
				button.performClick();
				print(press, second);
			}
		}
	}

	/**
	 * Prints the title, the step text, the picture path held in img, and the names of the buttons
	 * that are currently visible.
	 */
	private static void print(String action, Second second) {
		String shown = (second.btnStart.getVisibility() == View.VISIBLE ? " Start" : "")
				+ (second.btnNext.getVisibility() == View.VISIBLE ? " Next" : "")
				+ (second.btnPrevious.getVisibility() == View.VISIBLE ? " Previous" : "");
		System.out.println(action + ": title " + second.txtTattoo.getText() + " | step "
				+ second.txtCount.getText() + " | picture " + second.img + " | shown:" + shown);
	}
}
