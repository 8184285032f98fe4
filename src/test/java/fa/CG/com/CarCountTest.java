/*
 * Plays Car Count through its three screens under Robolectric, each built from the intent the one
 * before started, and holds helpers that BingoTest also imports. fillSetup, openGame, playGame and
 * openResults build on one another, so each test starts from a known point: three players with
 * chosen cars, then played counts, then the ranked results. The setup screen opens with five
 * players, so two taps on minus leave three.
 */
package fa.CG.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Car Count: setup, game and results, each screen started with the intent the one before started.
 */
@RunWith(RobolectricTestRunner.class)
public class CarCountTest {

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// A wrong target fails here before any screen is built; the intent must name a component,
		// since a null one would throw at getClassName.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so its views are ready to
		// tap.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void tap(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(Activity activity, int id) {
		// Reads the drawable resource id the background was loaded from, so tests compare it with
		// R.drawable ids.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static CarCountMenu openSetup() throws Exception {
		return MainMenuTest.open(R.id.MMGame1, CarCountMenu.class);
	}

	/** Three players "Ann", "" and "Cy"; player 2's car tapped twice, player 3's once. */
	static CarCountMenu fillSetup() throws Exception {
		CarCountMenu setup = openSetup();
		tap(setup, R.id.SubNum, 2);
		((EditText) setup.findViewById(R.id.p1Name)).setText("Ann");
		((EditText) setup.findViewById(R.id.p3Name)).setText("Cy");
		// Each tap moves that player's car to the next image: player 2 ends at index 2 (white),
		// player 3 at 1 (gray), player 1 stays at 0 (black).
		tap(setup, R.id.p2Choice, 2);
		tap(setup, R.id.p3Choice, 1);
		return setup;
	}

	static CarCountGame openGame() throws Exception {
		CarCountMenu setup = fillSetup();
		setup.findViewById(R.id.Startbtn).performClick();
		assertTrue(setup.isFinishing());
		return start(CarCountGame.class, shadowOf(setup).getNextStartedActivity());
	}

	/** The game above counted Ann 3, Player 2 5 then - once, Cy - once. */
	static CarCountGame playGame() throws Exception {
		CarCountGame game = openGame();
		tap(game, R.id.p1Add, 3);
		tap(game, R.id.p2Add, 5);
		// Player 2 goes to 5 and back to 4; player 3's minus from zero must leave the count at 0.
		tap(game, R.id.p2Sub, 1);
		tap(game, R.id.p3Sub, 1);
		return game;
	}

	static CarCountPostGame openResults() throws Exception {
		CarCountGame game = playGame();
		game.findViewById(R.id.finish_btn).performClick();
		return start(CarCountPostGame.class, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void setupSendsPlayersNamesAndTheCarsItShows() throws Exception {
		CarCountMenu setup = fillSetup();
		assertEquals("3", text(setup, R.id.numberOfPlayers));
		assertEquals(View.VISIBLE, setup.findViewById(R.id.lay3).getVisibility());
		assertNotEquals(View.VISIBLE, setup.findViewById(R.id.lay4).getVisibility());
		assertEquals(R.drawable.black_car_choice, background(setup, R.id.p1Choice));
		assertEquals(R.drawable.white_car_choice, background(setup, R.id.p2Choice));
		assertEquals(R.drawable.gray_car_choice, background(setup, R.id.p3Choice));

		setup.findViewById(R.id.Startbtn).performClick();
		Intent intent = shadowOf(setup).getNextStartedActivity();
		assertEquals(CarCountGame.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("number_of_players", -1));
		// Names are sent only for the three players in play, the empty one as it is, while
		// image_index carries five slots with the unused ones at 0.
		assertArrayEquals(new String[] {"Ann", "", "Cy"}, intent.getStringArrayExtra("player_names"));
		assertArrayEquals(new int[] {0, 2, 1, 0, 0}, intent.getIntArrayExtra("image_index"));
		assertTrue(setup.isFinishing());
	}

	@Test
	public void gameShowsPlayersAndCountsWithoutGoingBelowZero() throws Exception {
		CarCountGame game = playGame();
		assertEquals("Ann", text(game, R.id.p1namespace));
		// An empty name is shown as Player plus its number.
		assertEquals("Player 2", text(game, R.id.p2namespace));
		assertEquals("Cy", text(game, R.id.p3namespace));
		assertEquals(R.drawable.black_car_choice, background(game, R.id.P1CarColor));
		assertEquals(R.drawable.white_car_choice, background(game, R.id.P2CarColor));
		assertEquals(R.drawable.gray_car_choice, background(game, R.id.P3CarColor));
		assertNotEquals(View.VISIBLE, game.findViewById(R.id.p4).getVisibility());
		assertNotEquals(View.VISIBLE, game.findViewById(R.id.p5).getVisibility());
		assertEquals("3", text(game, R.id.p1Counter));
		assertEquals("4", text(game, R.id.p2Counter));
		assertEquals("0", text(game, R.id.p3Counter));

		game.findViewById(R.id.finish_btn).performClick();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(CarCountPostGame.class.getName(), intent.getComponent().getClassName());
		// Scores carry five slots, and the unused players stay 0.
		assertArrayEquals(new int[] {3, 4, 0, 0, 0}, intent.getIntArrayExtra("scores"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void resultsRankHighestFirstAndPlayAgainOpensSetup() throws Exception {
		CarCountPostGame results = openResults();
		// Ranked highest score first; with three players the fourth line is hidden.
		assertEquals("1st: Player 2: 4 cars", text(results, R.id.pg1));
		assertEquals("2nd: Ann: 3 cars", text(results, R.id.pg2));
		assertEquals("3rd: Cy: 0 cars", text(results, R.id.pg3));
		assertNotEquals(View.VISIBLE, results.findViewById(R.id.pg4).getVisibility());

		results.findViewById(R.id.play_again_button).performClick();
		start(CarCountMenu.class, shadowOf(results).getNextStartedActivity());
		assertTrue(results.isFinishing());
	}

	@Test
	public void menuClosesResults() throws Exception {
		CarCountPostGame results = openResults();
		results.findViewById(R.id.menu_button).performClick();
		assertTrue(results.isFinishing());
		// Menu only closes the results, starting no screen.
		assertEquals(null, shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void playerCountStaysWithinOneAndFive() throws Exception {
		CarCountMenu setup = openSetup();
		// One tap up from the opening five stays at five; six taps down stop at one, and each
		// count shows that many player rows.
		tap(setup, R.id.AddNum, 1);
		assertEquals("5", text(setup, R.id.numberOfPlayers));
		tap(setup, R.id.SubNum, 6);
		assertEquals("1", text(setup, R.id.numberOfPlayers));
		assertEquals(View.VISIBLE, setup.findViewById(R.id.lay1).getVisibility());
		assertNotEquals(View.VISIBLE, setup.findViewById(R.id.lay2).getVisibility());
		tap(setup, R.id.AddNum, 1);
		assertEquals("2", text(setup, R.id.numberOfPlayers));
		assertEquals(View.VISIBLE, setup.findViewById(R.id.lay2).getVisibility());
		assertNotEquals(View.VISIBLE, setup.findViewById(R.id.lay3).getVisibility());
	}

	@Test
	public void carChoiceWrapsToTheFirstCar() throws Exception {
		CarCountMenu setup = openSetup();
		int cars = new CrossClassResources().image_resources.length;
		// cars - 1 taps reach the last image, green; one more wraps to the first, black, so every
		// player's image_index is 0 again.
		tap(setup, R.id.p5Choice, cars - 1);
		assertEquals(R.drawable.green_car_choice, background(setup, R.id.p5Choice));
		tap(setup, R.id.p5Choice, 1);
		assertEquals(R.drawable.black_car_choice, background(setup, R.id.p5Choice));
		assertArrayEquals(new int[] {0, 0, 0, 0, 0}, setup.image_index);
	}

	@Test
	public void rankingPutsTiesLaterPlayerFirstAndNamesEveryPlace() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarCountPostGame.class)
				.putExtra("number_of_players", 5)
				.putExtra("player_names", new String[] {"A", "B", "C", "D", "E"})
				.putExtra("scores", new int[] {2, 0, 7, 2, 1});
		CarCountPostGame results = start(CarCountPostGame.class, intent);
		// Ties go to the later player: A and D both have 2, and D ranks above A; ordinals run 1st
		// to 5th and the count keeps "cars" even for 1.
		assertEquals("1st: C: 7 cars", text(results, R.id.pg1));
		assertEquals("2nd: D: 2 cars", text(results, R.id.pg2));
		assertEquals("3rd: A: 2 cars", text(results, R.id.pg3));
		assertEquals("4th: E: 1 cars", text(results, R.id.pg4));
		assertEquals("5th: B: 0 cars", text(results, R.id.pg5));
	}
}
