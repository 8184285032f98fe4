package fa.CG.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Setup screen: choose how many players there are, their names and car images, then start
 * CarCountGame.
 */
public class CarCountMenu extends Activity {
	//debug - set to false for release mode
	static boolean DEBUG = true;

	//offset converting image choice button ids to player indices
	static int ID_OFFSET = -R.id.p1Choice;
	
	//GUI:
	Button player_count_add, player_count_subtract, image_changers[];
	TextView player_count_view;
	EditText namespaces[];

	//array of image resources
	int[] image_resources;
	//which player slots are visible
	boolean[] player_isVisible;

	//player slot layouts
	LinearLayout[] player;

	int[] image_index;
	int number_of_players, max_number_of_players;
	String[] player_names;

	CrossClassResources ccr = new CrossClassResources();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccmenu);

        //init properties
        max_number_of_players = ccr.max_number_of_players;
        // Starts with every slot active, so only those slots get listeners in the loop below.
        number_of_players = ccr.max_number_of_players;
        image_resources = ccr.image_resources;
        player_isVisible = new boolean[max_number_of_players];
        Arrays.fill(player_isVisible, false);
        for (int i = 0; i < number_of_players; i++) {
        	//turn on player slots 1-number_of_players
        	player_isVisible[i] = true;
        }

        //init gui
      //connect the view with the value on the number of players
		player_count_view = (TextView)findViewById(R.id.numberOfPlayers);
		//update value
		player_count_view.setText(String.valueOf(number_of_players));
		//connect add button
		player_count_add = (Button)findViewById(R.id.AddNum);
		//connect sub button
		player_count_subtract = (Button)findViewById(R.id.SubNum);

		player = new LinearLayout[max_number_of_players];
		namespaces = new EditText[max_number_of_players];
        image_changers = new Button[max_number_of_players];
        image_index = new int[max_number_of_players];
        Arrays.fill(image_index, 0);

        //connect layout objects with array members
        int layoutID;
        int btnID;
		// Listeners and layout links are made only for the initial number_of_players, which equals
		// the maximum here, so every slot is wired.
		for (int i = 0; i < number_of_players; i++) {
			//connect button objects with layout element
			btnID = getResources().getIdentifier("p" + (i + 1) + "Choice", "id", getPackageName());

			image_changers[i] = (Button)findViewById(btnID);
			//fill initial image
			image_changers[i].setBackgroundResource(image_resources[image_index[i]]);
			//set listener to button
			image_changers[i].setOnClickListener(image_iterators);

			//connect layout object with linear layout objects
			layoutID = getResources().getIdentifier("lay" + (i + 1), "id", getPackageName());
			player[i] = (LinearLayout)findViewById(layoutID);
			player[i].setVisibility( (player_isVisible[i]) ? View.VISIBLE : View.INVISIBLE);
		}

		//set listeners to the player count buttons
		player_count_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//checks range
				if (number_of_players < max_number_of_players) {
					// Capped at max_number_of_players so the visibility loop stays in range.
					number_of_players++;
					number_of_players_changed();
				}
			}
		});

		player_count_subtract.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//checks range
				if (number_of_players > 1) {
					number_of_players--;
					number_of_players_changed();
				}
			}
		});

		//link menu buttons with its listeners
	   ImageButton start_btn = (ImageButton) findViewById(R.id.Startbtn);
	   start_btn.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) {
			   //namespace id
			   int nsID;

			   Bundle bundle = new Bundle();
			   // Sized to the current count, so trailing hidden slots are not sent.
			   String[] player_names = new String[number_of_players];
			   //load namespaces
			   for (int i = 0; i < number_of_players; i++) {
				   nsID = getResources().getIdentifier("p" + (i + 1) + "Name", "id", getPackageName());
				   namespaces[i] = (EditText)findViewById(nsID);
				   //enter value into string array
				   player_names[i] = namespaces[i].getText().toString();
			   }

			   bundle.putInt("number_of_players", number_of_players);
			   bundle.putStringArray("player_names", player_names);
			   // image_index is sent at full max length; the game indexes it only for active
			   // players.
			   bundle.putIntArray("image_index", image_index);

			   //go on to the game
			   Intent CCGIntent = new Intent(CarCountMenu.this, CarCountGame.class);
			   //insert computed bundle into itent
			   CCGIntent.putExtras(bundle);

			   //start the game
			   startActivity(CCGIntent);
			   //close the menu
			   finish();
		   }
		});
    }

    //changes images on buttons
    View.OnClickListener image_iterators  = new View.OnClickListener() {
		public void onClick(View v) {
			//find out which number is selected
			int index = v.getId();
			index += ID_OFFSET;
			// Choice button ids start at p1Choice and are spaced 4 apart per player, e.g.
			// p1Choice + 4 gives index 1.
			index = index / 4;	//move the ID start to 0 and divide to get expected values
			image_index[index]++;

			//iterate image
			if (image_index[index] >= image_resources.length) {
				//reset iteration if too high
				image_index[index] = 0;
			}

			//apply graphic
			v.setBackgroundResource(image_resources[image_index[index]]);
		}
	};

	//apply gui changes to the layout
	void number_of_players_changed() {
		// Refreshes the count label and shows the first number_of_players slots, hiding the rest.
		player_count_view.setText(String.valueOf(number_of_players));
    	Arrays.fill(player_isVisible, false);
		for (int i = 0; i < number_of_players; i++) {
        	//turn on player slots 1-number_of_players
        	player_isVisible[i] = true;
        }

		for (int i = 0; i < max_number_of_players; i++) {
			player[i].setVisibility( (player_isVisible[i]) ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
