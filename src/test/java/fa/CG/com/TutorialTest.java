/*
 * Opens the tutorial from the main menu and flips its ViewFlipper with one-finger drags dispatched
 * straight to the activity, reading the shown page after each.
 */
package fa.CG.com;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial, opened from the main menu and flipped by horizontal swipes.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	static Tutorial openFromMainMenu() throws Exception {
		return MainMenuTest.open(R.id.YoloButton, Tutorial.class);
	}

	/** One touch: down at x = 300, then steps moves of step px each, then up. */
	static void drag(Activity activity, int step, int steps) {
		// All events share one down time so they form a single gesture; event times rise one
		// millisecond per move, and the drag covers step * steps px, e.g. 20 * 10 = 200 px.
		long down = SystemClock.uptimeMillis();
		int x = 300;
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 200, 0));
		for (int i = 0; i < steps; i++) {
			x += step;
			activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + steps, MotionEvent.ACTION_UP, x, 200, 0));
	}

	static int page(Activity tutorial) {
		// The page index counts from 0.
		return ((ViewFlipper) tutorial.findViewById(R.id.flipper)).getDisplayedChild();
	}

	@Test
	public void mainMenuOpensTutorialThatFlipsWithSwipes() throws Exception {
		Tutorial tutorial = openFromMainMenu();
		assertEquals(0, page(tutorial));
		// A rightward drag moves to the next page and a leftward one back.
		drag(tutorial, 20, 10);
		assertEquals(1, page(tutorial));
		drag(tutorial, 20, 10);
		assertEquals(2, page(tutorial));
		drag(tutorial, -20, 10);
		assertEquals(1, page(tutorial));
	}

	@Test
	public void shortDragFlipsNothingAndLongOneFlipsOnce() throws Exception {
		Tutorial tutorial = openFromMainMenu();
		// Two 140 px drags in opposite directions end on the first page, and a 600 px drag still
		// advances only one page.
		drag(tutorial, 20, 7);
		drag(tutorial, -20, 7);
		assertEquals(0, page(tutorial));
		drag(tutorial, 20, 30);
		assertEquals(1, page(tutorial));
	}
}
