/*
 * Collects the settings for a new game and hands them to Bingo. The three difficulty buttons work
 * as a one-of-three selector: the chosen one is disabled and the others enabled. The start button
 * copies the unit radio, the gamemode radio and the four category checkboxes into fields and packs
 * them, with the difficulty, into a Bundle. It then starts Bingo with that Bundle and finishes
 * this screen. Because Bingo gets extras, it rebuilds its object list from these flags and deals a
 * fresh board instead of loading the saved one.
 */
package fa.CG.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

public class BingoMenu extends Activity {
	/**
	 * Variables declaration.
	 * Works a bit like the other classes. 
	 * "is_" refers to boolean variables.
	 * 
	 */
	int temp;
	boolean resume_previous_game = false;
    boolean is_mph = true;
    boolean is_kph = false;
    boolean signs_isEnabled = true;
    boolean vehicles_isEnabled = true;
    boolean landmarks_isEnabled = true;
    boolean animals_isEnabled = true;
    int gamemode = 0;
    /**
     * Only 1, 2 or 3 reach Bingo, because onCreate sets 1 before any click. Bingo checks columns
     * for 1 and 2, rows for 1 to 3, and diagonals only for 1.
     */
    int difficulty = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingomenu);
        
        final Button dif0 = (Button) findViewById(R.id.dif_button_0);
        final Button dif1 = (Button) findViewById(R.id.dif_button_1);
        final Button dif2 = (Button) findViewById(R.id.dif_button_2);
        
        dif0.setEnabled(false);
        dif1.setEnabled(true);
        dif2.setEnabled(true);
        // Matches the starting button state, with dif0 disabled, so the screen and the value agree
        // before any click.
        difficulty = 1;
        
        // Disabling the pressed button marks it as chosen and makes a second press impossible;
        // re-enabling the other two lets the choice move.
        dif0.setOnClickListener(new View.OnClickListener() { 
    	    @Override
    	    public void onClick(View v) {
    	        dif0.setEnabled(false);
    	        dif1.setEnabled(true);
    	        dif2.setEnabled(true);
    	        difficulty = 1;
    	    }
    	});
        
        dif1.setOnClickListener(new View.OnClickListener() { 
    	    @Override
    	    public void onClick(View v) {
    	        dif0.setEnabled(true);
    	        dif1.setEnabled(false);
    	        dif2.setEnabled(true);
    	        difficulty = 2;
    	    }
    	});
         
        dif2.setOnClickListener(new View.OnClickListener() { 
    	    @Override
    	    public void onClick(View v) {
    	        dif0.setEnabled(true);
    	        dif1.setEnabled(true);
    	        dif2.setEnabled(false);
    	        difficulty = 3;
    	    }
    	});
    	
    	CheckBox signs = (CheckBox) findViewById(R.id.chkbox_signs);
    	CheckBox vehicles = (CheckBox) findViewById(R.id.chkbox_vehicles);
    	CheckBox landmarks = (CheckBox) findViewById(R.id.chkbox_landmarks);
    	CheckBox animals = (CheckBox) findViewById(R.id.chkbox_animals);
    	RadioButton radio_gamemode0 = (RadioButton) findViewById(R.id.radio_gamemode0);
    	RadioButton radio_unit0 = (RadioButton) findViewById(R.id.radio_unit0);
    	Button start_button = (Button) findViewById(R.id.start_button);
    	
    	start_button.setOnClickListener(new View.OnClickListener() { 
    	    @Override
    	    public void onClick(View v) {
    	    	// A checked unit0 radio means km/h signs; any other state sends mph. Bingo derives
    	    	// is_kph as the inverse of this flag.
    	    	is_mph = !radio_unit0.isChecked();
    	    	// Any choice other than gamemode0 gives mode 1. In that mode Bingo rescrambles
    	    	// each completed line and counts it.
    	    	if(radio_gamemode0.isChecked()) gamemode = 0;
    	    	else gamemode = 1;
    	    	
    	    	signs_isEnabled = signs.isChecked();
                vehicles_isEnabled = vehicles.isChecked();
                landmarks_isEnabled = landmarks.isChecked();
                animals_isEnabled = animals.isChecked();
                
                // These keys must match the names Bingo.onCreate reads. Bingo defaults a missing
                // category flag to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_mph", is_mph );
                bundle.putBoolean("signs_isEnabled", signs_isEnabled );
                bundle.putBoolean("vehicles_isEnabled", vehicles_isEnabled );
                bundle.putBoolean("landmarks_isEnabled", landmarks_isEnabled );
                bundle.putBoolean("animals_isEnabled", animals_isEnabled );
                bundle.putInt("difficulty", difficulty );
                bundle.putInt("gamemode", gamemode );
                
    	    	Intent BIntent = new Intent(BingoMenu.this, Bingo.class);
                BIntent.putExtras(bundle);
                startActivity(BIntent);
                // Bingo's setup dialog also finishes itself before opening this menu, so the two
                // screens replace each other rather than stack.
                finish(); // Destroys the Activity.
    	    }
    	});
    	
    	// The boxes start from the field defaults, all true. They are read only when start is
    	// pressed, so unticking them does nothing until then.
    	signs.setChecked(signs_isEnabled);
    	vehicles.setChecked(vehicles_isEnabled);
    	landmarks.setChecked(landmarks_isEnabled);
    	animals.setChecked(animals_isEnabled);
    }
}
