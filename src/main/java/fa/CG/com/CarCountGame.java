package fa.CG.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Game screen: one score row per active player, reached from CarCountMenu with number_of_players,
 * player_names and image_index in the extras.
 */
public class CarCountGame extends Activity {
	//debug - set to false for release mode
	static boolean DEBUG = true;

	//shared resources, including all possible images to be chosen
	CrossClassResources ccr = new CrossClassResources();

	LinearLayout[] players;

	//number of active players and the maximum number of player slots
	int number_of_players, max_number_of_players;

	Button[] players_images;

	//holds the ID of the chosen resource for each player
	int image_index[];

	//holds the names user for each player
	String[] player_names;

	//holds current score
	int[] scores;

	//array holding possible image resourced
	int[] image_resources;

	//holds user names to be displayed in the game
	TextView[] namespaces;

	//holds the score counters
	TextView[] score_counter;

	//array of buttons
	Button add_buttons[];

	//array of buttons
	Button subtract_buttons[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccgame);

        //inject values
		max_number_of_players = ccr.max_number_of_players;
		image_resources = ccr.image_resources;
		// Without extras, finish() only queues the close; the setup below still runs with zero
		// players and null arrays.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			//take the bundles correct elements in the array
			number_of_players = bundle.getInt("number_of_players");
			player_names = bundle.getStringArray("player_names");
			image_index = bundle.getIntArray("image_index");
		} else {
			//set error message
			//finish game
			Toast.makeText(getApplicationContext(), "Error, Could not load player info", Toast.LENGTH_SHORT).show();
			finish();
		}

		//init arrays
		players_images = new Button[max_number_of_players];
		namespaces = new TextView[max_number_of_players];
		score_counter = new TextView[max_number_of_players];
		players = new LinearLayout[max_number_of_players];
		add_buttons = new Button[max_number_of_players];
		subtract_buttons = new Button[max_number_of_players];
		scores = new int[max_number_of_players];
		Arrays.fill(scores, 0);
		//setup the active layout
		//connect layout objects with array members
		int btnID, textViewID;
		// Only the first number_of_players slots are wired; the arrays stay sized to
		// max_number_of_players so slot indices match the layout ids p1..p5.
		for (int i = 0; i < number_of_players; i++) {
			//connect button objects with layout element
			btnID = getResources().getIdentifier("P" + (i + 1) + "CarColor", "id", getPackageName());
			players_images[i] = (Button)findViewById(btnID);
			//fill graphic
			players_images[i].setBackgroundResource(image_resources[image_index[i]]);

			//connect button object with layout element
			btnID = getResources().getIdentifier("p" + (i + 1) + "Add", "id", getPackageName());
			add_buttons[i] = (Button)findViewById(btnID);
			add_buttons[i].setOnClickListener(add_clicks);	//link button object with onClickListener object

			//connect button object with layout object
			btnID = getResources().getIdentifier("p" + (i + 1) + "Sub", "id", getPackageName());
			subtract_buttons[i] = (Button)findViewById(btnID);
			subtract_buttons[i].setOnClickListener(sub_clicks);

			//connect textview object with layout object
			textViewID = getResources().getIdentifier("p" + (i + 1) + "Counter", "id", getPackageName());
			score_counter[i] = (TextView)findViewById(textViewID);

			//connect textview object with layout object
			textViewID = getResources().getIdentifier("p" + (i + 1) + "namespace", "id", getPackageName());
			namespaces[i] = (TextView)findViewById(textViewID);

			// An empty name typed in the menu falls back to the standard name for that slot, so
			// standard_player_names needs at least max_number_of_players entries.
			if (player_names[i].equals("")){
				//insert standard player name
				player_names[i] = ccr.standard_player_names[i];
			}

			//display player name
			namespaces[i].setText(player_names[i]);
		}

		//connect linear layout objects with layout object
		int layoutID;
		// All slots are looked up, not just active ones, so the unused rows can be hidden.
		for (int i = 0; i < max_number_of_players; i++) {
			//add 1 to align with presentation implemented in the layout
			layoutID = getResources().getIdentifier("p" + (i + 1), "id", getPackageName());

			//connect layout object with linear layout objects
			players[i] = (LinearLayout)findViewById(layoutID);
			if (i < number_of_players) {
				players[i].setVisibility(View.VISIBLE);
			} else {	//if none then these elementes are hidden
				players[i].setVisibility(View.INVISIBLE);
			}
		}

		//link menu buttons with its listeners
	   ImageButton finish_btn = (ImageButton) findViewById(R.id.finish_btn);
	   finish_btn.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) {
			   //pack the game data
			   Bundle bundle = new Bundle();
			   bundle.putInt("number_of_players", number_of_players);
			   bundle.putIntArray("image_index", image_index);
			   bundle.putStringArray("player_names", player_names);
			   bundle.putIntArray("scores", scores);

			   //go on to the post game screen
			   Intent CCPGIntent = new Intent(CarCountGame.this, CarCountPostGame.class);
			   // The scores array goes out sized to max_number_of_players; the post game screen
			   // reads only the first number_of_players entries.
			   CCPGIntent.putExtras(bundle); //translate data
			   startActivity(CCPGIntent);
			   finish();
			}
		});
   }

	//lets a player add points
	private View.OnClickListener add_clicks =
	new View.OnClickListener() {
		// Shared listener for every add button; the player comes from the clicked view's id rather
		// than from a per-button listener.
		public void onClick(View v) {

			//adjust correct player
			int id = v.getId() + ID_OFFSET;

			// Assumes generated ids from p1Add onward are spaced 6 apart per player, e.g. the p2
			// add button sits at p1Add + 6, giving index 1. Any layout change that shifts id order
			// breaks this mapping.
			id = id / 6;
			//add one point to scores
			scores[id]++;
			score_counter[id].setText(String.valueOf(scores[id]));
		}
	};

	//lets a player subract points
	private View.OnClickListener sub_clicks =
	new View.OnClickListener() {
		public void onClick(View v) {
			//offset the id so that it starts at 0
			int id = v.getId() + ID_OFFSET;

			// Same 6-per-player id spacing as the add listener, so this relies on the subtract id
			// falling within the same block of six as the add id.
			id = id / 6;

			//remove one point (only if above zero)
			if (scores[id] > 0) {
				scores[id]--;
			}

			score_counter[id].setText(String.valueOf(scores[id]));
		}
	};

	//offset converting button ids to player indices
	static int ID_OFFSET =  -R.id.p1Add;
}
