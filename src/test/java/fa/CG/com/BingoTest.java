/*
 * Drives the Bingo board, its setup screen and the object info screen under Robolectric, opening
 * each screen with the intent the previous one started and checking tile backgrounds, the
 * announcer text and the checked flags. Boards come either from the main menu, which brings back
 * the board kept from earlier in the same test, or from an intent carrying the setup extras. Tiles
 * are found by their resource names B1 to B25, while chkd and image_index count from zero, so tile
 * n sits at index n - 1. Tap sequences trace whole rows, columns and diagonals of the 5 by 5 grid
 * to make lines.
 */
package fa.CG.com;

import static fa.CG.com.CarCountTest.background;
import static fa.CG.com.CarCountTest.start;
import static fa.CG.com.CarCountTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Car Bingo: the board, its setup, the kept board and the object info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BingoTest {
	/** Row 1, column 1 and the main diagonal, as tile numbers B1..B25. */
	static final int[] ROW_COLUMN_DIAGONAL = {1, 2, 3, 4, 5, 6, 11, 16, 21, 7, 13, 19, 25};

	/**
	 * Goes through the main menu's second game button, so a board played earlier in the same test
	 * comes back with its objects and checks.
	 */
	static Bingo openFromMainMenu() throws Exception {
		return MainMenuTest.open(R.id.MMGame2, Bingo.class);
	}

	/** The board that BingoMenu's Start opens with these extras. */
	static Bingo openFromSetup(int difficulty, int gamemode, boolean mph, boolean signs) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Bingo.class)
				.putExtra("difficulty", difficulty).putExtra("gamemode", gamemode)
				.putExtra("is_mph", mph).putExtra("signs_isEnabled", signs);
		return start(Bingo.class, intent);
	}

	static void tapTiles(Activity board, int... tiles) {
		for (int tile : tiles) {
			// Each tap toggles that tile's check, so tapping a checked tile again clears it.
			board.findViewById(tileId(board, tile)).performClick();
		}
	}

	static int tileId(Activity board, int tile) {
		// Tile numbers are 1-based resource names, so tile 7 resolves to the id named B7; a number
		// with no such id gives 0.
		return board.getResources().getIdentifier("B" + tile, "id", board.getPackageName());
	}

	static String[] objects(Bingo board) {
		String[] names = new String[Bingo.number_of_tiles];
		for (int i = 0; i < names.length; i++) {
			// image_index maps each tile to a position in bingo_objects, so slot i holds the name
			// shown on tile i + 1; distinct then folds repeated names so its size counts different
			// objects.
			names[i] = board.bingo_objects.get(board.image_index[i]);
		}
		return names;
	}

	static int drawable(Activity activity, String name) {
		// An object name plus _choice gives the unchecked tile image and plus _chk the checked
		// one; an unknown name gives 0.
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	static Set<String> distinct(Bingo board) {
		return new HashSet<String>(Arrays.asList(objects(board)));
	}

	@Test
	public void boardFromMainMenuCountsLinesAndIsKeptBetweenVisits() throws Exception {
		Bingo board = openFromMainMenu();
		String[] names = objects(board);
		assertEquals(drawable(board, names[1] + "_choice"), background(board, R.id.B2));
		// Row 1, column 1 and the main diagonal all pass through tile 1, so these thirteen taps
		// complete three lines.
		tapTiles(board, ROW_COLUMN_DIAGONAL);
		assertEquals("3x BINGO!", text(board, R.id.announcer));
		assertEquals(drawable(board, names[1] + "_chk"), background(board, R.id.B2));

		// A second trip through the main menu must bring back the same objects, checks and
		// announcer text, not a new deal.
		Bingo reopened = openFromMainMenu();
		assertArrayEquals(names, objects(reopened));
		assertArrayEquals(board.chkd, reopened.chkd);
		assertEquals("3x BINGO!", text(reopened, R.id.announcer));
		// Tile B2 lies on row 1 only of the three lines, so clearing it drops the count from three
		// to two.
		tapTiles(reopened, 2);
		assertFalse(reopened.chkd[1]);
		assertEquals("2x BINGO!", text(reopened, R.id.announcer));
	}

	@Test
	public void setupFromTheBoardStartsTheBoardItChose() throws Exception {
		Bingo board = openFromMainMenu();
		board.findViewById(R.id.setup).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go to setup?", shadowOf(dialog).getTitle().toString());
		// Neutral only dismisses: no screen starts and the board stays open; idling the main
		// looper lets the posted dismissal run before isShowing is read.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(board).getNextStartedActivity());
		assertFalse(board.isFinishing());

		board.findViewById(R.id.setup).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(board.isFinishing());
		BingoMenu setup = start(BingoMenu.class, shadowOf(board).getNextStartedActivity());
		// The difficulty buttons act as a group: the chosen one is disabled and the others
		// enabled, and this third button becomes difficulty 3 below.
		setup.findViewById(R.id.dif_button_2).performClick();
		assertFalse(setup.findViewById(R.id.dif_button_2).isEnabled());
		assertTrue(setup.findViewById(R.id.dif_button_0).isEnabled());
		((CheckBox) setup.findViewById(R.id.chkbox_signs)).setChecked(false);
		((CheckBox) setup.findViewById(R.id.chkbox_vehicles)).setChecked(false);
		((RadioButton) setup.findViewById(R.id.radio_gamemode1)).setChecked(true);
		((RadioButton) setup.findViewById(R.id.radio_unit1)).setChecked(true);
		setup.findViewById(R.id.start_button).performClick();
		assertTrue(setup.isFinishing());

		Bingo chosen = start(Bingo.class, shadowOf(setup).getNextStartedActivity());
		assertEquals(3, chosen.difficulty);
		assertEquals(1, chosen.gamemode);
		assertTrue(chosen.is_mph);
		// Animals and landmarks alone are too few objects: the vehicles come in.
		assertTrue(chosen.vehicles_isEnabled);
		assertTrue(chosen.bingo_objects.containsAll(Arrays.asList(new CrossClassResources().vehicles)));
		assertTrue(distinct(chosen).size() >= 5);
		assertEquals("Lines: 0", text(chosen, R.id.announcer));

		// In gamemode 1 the announcer reads "Lines: n"; completing row 2 counts one and clears its
		// end tiles 6 and 10, at indices 5 and 9.
		tapTiles(chosen, 6, 7, 8, 9, 10);
		assertEquals("Lines: 1", text(chosen, R.id.announcer));
		assertFalse(chosen.chkd[5] || chosen.chkd[9]);
		// Column 2 crosses the redealt row at tile 7, and after these five taps the count stays at
		// one.
		tapTiles(chosen, 2, 7, 12, 17, 22);
		assertEquals("Lines: 1", text(chosen, R.id.announcer));
	}

	@Test
	public void setupDealsManyObjectsFromItsOwnListInEitherGamemode() {
		for (int gamemode = 0; gamemode <= 1; gamemode++) {
			// With signs and mph off, either gamemode must still deal at least five different
			// objects; the diagonal taps only need to run without error.
			Bingo board = openFromSetup(1, gamemode, false, false);
			assertTrue(distinct(board).size() >= 5);
			tapTiles(board, 1, 13, 25);
		}
	}

	@Test
	public void linesCountByDifficulty() {
		// The same three lines read 3x, 2x and 1x BINGO! at difficulties 1, 2 and 3, so
		// expected[difficulty - 1] picks the text.
		String[] expected = {"3x BINGO!", "2x BINGO!", "1x BINGO!"};
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			Bingo board = openFromSetup(difficulty, 0, false, true);
			tapTiles(board, ROW_COLUMN_DIAGONAL);
			assertEquals(expected[difficulty - 1], text(board, R.id.announcer));
		}
	}

	@Test
	public void gamemodeOneDealsAFullColumnAnewAndCountsIt() {
		Bingo board = openFromSetup(2, 1, false, true);
		tapTiles(board, 3, 8, 13, 18, 23);
		assertEquals("Lines: 1", text(board, R.id.announcer));
		// Index 2 stepping by 5 visits 2, 7, 12, 17 and 22, which are tiles 3, 8, 13, 18 and 23:
		// the whole counted column is unchecked again.
		for (int tile = 2; tile < Bingo.number_of_tiles; tile += 5) {
			assertFalse(board.chkd[tile]);
		}
	}

	@Test
	public void scrambleDealsANewUncheckedBoard() {
		Bingo board = openFromSetup(2, 1, false, true);
		// Row 1 makes a line and tile 9 adds a stray check, so scramble must reset both the count
		// and every flag.
		tapTiles(board, 1, 2, 3, 4, 5, 9);
		board.findViewById(R.id.scramble_button).performClick();
		assertEquals("Lines: 0", text(board, R.id.announcer));
		assertArrayEquals(new boolean[Bingo.number_of_tiles], board.chkd);
	}

	@Test
	public void boardReopensWithItsTilesChecksGamemodeLinesAndUnit() throws Exception {
		Bingo board = openFromSetup(2, 1, true, true);
		// Row 5 is a counted line, and tile 4 then stays checked on its own.
		tapTiles(board, 21, 22, 23, 24, 25, 4);
		String[] names = objects(board);

		// Reopening through the main menu rather than setup means every value here comes from the
		// kept board.
		Bingo reopened = openFromMainMenu();
		assertTrue(reopened.is_mph);
		assertEquals(board.bingo_objects, reopened.bingo_objects);
		assertArrayEquals(names, objects(reopened));
		assertArrayEquals(board.chkd, reopened.chkd);
		assertTrue(reopened.chkd[3]);
		assertEquals(2, reopened.difficulty);
		assertEquals("Lines: 1", text(reopened, R.id.announcer));
	}

	@Test
	public void longPressOpensTheTileObjectsInfoAndShortTapStillChecks() throws Exception {
		Bingo board = openFromMainMenu();
		for (int tile : new int[] {4, 17}) {
			String object = board.bingo_objects.get(board.image_index[tile - 1]);
			// A long press starts BingoInfo with the tile's object name as imageID.
			board.findViewById(tileId(board, tile)).performLongClick();
			Intent intent = shadowOf(board).getNextStartedActivity();
			assertEquals(object, intent.getStringExtra("imageID"));
			BingoInfo info = start(BingoInfo.class, intent);
			assertEquals(drawable(board, object + "_choice"), background(info, R.id.descimg));
			assertFalse(text(info, R.id.desctext).startsWith("Error"));
		}
		// Neither long press checked tile 4.
		assertFalse(board.chkd[3]);

		// Writes horse into the list slot tile 4 points at, so the next long press on B4 sends an
		// object with a known description.
		board.bingo_objects.set(board.image_index[3], "horse");
		board.findViewById(R.id.B4).performLongClick();
		Intent horse = shadowOf(board).getNextStartedActivity();
		assertEquals("A horse", text(start(BingoInfo.class, horse), R.id.desctext));
		// recreate rebuilds the info screen as after a configuration change; text and image must
		// survive it.
		BingoInfo turned = Robolectric.buildActivity(BingoInfo.class, horse).setup().recreate().get();
		assertEquals("A horse", text(turned, R.id.desctext));
		assertEquals(drawable(board, "horse_choice"), background(turned, R.id.descimg));
		tapTiles(board, 4);
		assertTrue(board.chkd[3]);
	}

	@Test
	public void infoShowsAnErrorForAnUnknownOrMissingObject() {
		Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BingoInfo.class).putExtra("imageID", "truck");
		// An unknown name and a missing imageID both show the same error; trim allows whitespace
		// around it.
		assertEquals("Error x1002", text(start(BingoInfo.class, unknown), R.id.desctext).trim());
		Intent none = new Intent(RuntimeEnvironment.getApplication(), BingoInfo.class);
		assertEquals("Error x1002", text(start(BingoInfo.class, none), R.id.desctext).trim());
	}
}
