package fa.CG.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Shows the final ranking of the players' scores.
 */
public class CarCountPostGame extends Activity {
	CrossClassResources ccr = new CrossClassResources();

	Button menu_button, play_again_button;
	TextView result_view[];

	//holds strings of the different results
	String[] results;

	int number_of_players, image_index[], scores[];
	String[] player_names;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set layout
        setContentView(R.layout.ccpg);
        
		menu_button = (Button)findViewById(R.id.menu_button);
		play_again_button = (Button)findViewById(R.id.play_again_button);

      //take bundled extra elements - first check for validity
        Bundle bundle = getIntent().getExtras();
		// With no extras, number_of_players stays 0 and the ranking is empty.
		if (bundle != null) {
			number_of_players = bundle.getInt("number_of_players");
			image_index = bundle.getIntArray("image_index");
			player_names = bundle.getStringArray("player_names");
			scores = bundle.getIntArray("scores");
		}

        //collect results from bundle and translate to displayble result
		results = new String[number_of_players];
		Arrays.fill(results, "");
		int best_index, best_score;

		// Selection ranking: each pass picks the highest score not yet placed. Ties go to the
		// later player, because of the >= comparison.
		for (int i = 0; i < number_of_players; i++) {
			best_score = 0;
			best_index = 0;

			for(int j = 0; j < number_of_players; j++) {
				//find highest value
				//scores equal to max value are already placed and are skipped
				if ((scores[j] >= best_score) && !(scores[j] == Integer.MAX_VALUE)) {
					best_score = scores[j];
					best_index = j;
				}
			}

			//place name, score and placement in correct cell
			results[i] = "" + (i + 1) + getSuffix(i + 1) + ": " + player_names[best_index] + ": " + scores[best_index] + " cars";

			//mark the score as placed
			scores[best_index] = Integer.MAX_VALUE;
		}

		//set graphics and text
		result_view = new TextView[number_of_players];

		int resViewId;
		for (int i = 0; i < results.length; i++) {
			//collect result text view
			resViewId = getResources().getIdentifier("pg" + (i + 1), "id", getPackageName());
			result_view[i] = (TextView)findViewById(resViewId);

			result_view[i].setText(results[i]);
			result_view[i].setVisibility(View.VISIBLE);
		}

		menu_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		play_again_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//go back to the game menu
				Intent CCMIntent = new Intent(CarCountPostGame.this, CarCountMenu.class);
				startActivity(CCMIntent);
				finish();
			}
		});
    }
    
    /**
     * Ordinal suffix for a place; only 1 to 3 are special, which is enough for up to five players.
     */
    String getSuffix(int place) {
    	String suffix;
    	switch(place) {
		case 1: 	suffix = "st"; break;
		case 2: 	suffix = "nd"; break;
		case 3:		suffix = "rd"; break;
		default:	suffix = "th";
    	}

    	return suffix;
    }
}
