package fa.CG.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

@SuppressLint("NewApi")
public class Bingo extends Activity 
{
	/**
	 * Bingo activity class
	 * and generally the matches screen is the place for (almost all) gameplay based stuff.
	 */
    static boolean DEBUG = BuildConfig.DEBUG;
    /**
     * The board is treated as a square grid: CheckForResults takes its side as the square root of
     * this count, while ScrambleLine, loadBingo and saveBoard assume a fixed 5 by 5 layout with
     * row-major indexing (tile = row*5 + column).
     */
    static int number_of_tiles = 25;
    /**
     * Preparation of variables.
     */
    int idOffset = -R.id.B1;
    TextView announcer;
    Button scramble_button;
    Button setup;
    Button[] buttons;
    CrossClassResources ccr = new CrossClassResources();
    boolean resume=false;
    boolean[] chkd = new boolean[number_of_tiles];    
    SharedPreferences sharedPref;
    
    boolean resume_previous_game = false;
    boolean is_mph = false;
    boolean is_kph = true;
    boolean signs_isEnabled = true;
    boolean vehicles_isEnabled = true;
    boolean landmarks_isEnabled = true;
    boolean animals_isEnabled = true;
    
    String name = "board_0";
    int gamemode = 0;
    int difficulty = 1;
    Random rand = new Random();
    String strNotChkd = "_choice";
    String strChkd = "_chk";
    
    List<String> bingo_objects = new ArrayList<String>();
	/**
	 * For every tile: the index of its object in bingo_objects.
	 */
    int[] image_index = new int[number_of_tiles];
    /**
     * Count of completed lines in gamemode 1; reset by the scramble button and by ScrambleBoard.
     */
    int lines = 0;
    /**
     * Rebuilt from zero on every CheckForResults call, so it counts lines complete right now
     * rather than a running total.
     */
    int concurrent_bingos = 0;
    
    
    /**
     * Button clicks are passed to correct tile.
     */
    View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        toggle_checked(v.getId() + idOffset);
        }
    };
    
    /**
     * A long press opens the info screen of the tile's object.
     */
    View.OnLongClickListener longClicks = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
        Intent BIIntent = new Intent(Bingo.this, BingoInfo.class);
        BIIntent.putExtra("imageID", bingo_objects.get(image_index[v.getId() + idOffset]));
        startActivity(BIIntent);
        return true;
        }
    };
    
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate( Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingo); 
        sharedPref = getSharedPreferences("fa.CG.com", MODE_PRIVATE);
       
        /* set up the board */
        buttons = new Button[number_of_tiles];
    	announcer = (TextView)findViewById(R.id.announcer);
    	scramble_button = (Button)findViewById(R.id.scramble_button);
    	setup = (Button)findViewById(R.id.setup);
    	
    	setup.setOnClickListener(new View.OnClickListener() { // setup button function
    	    DialogInterface.OnClickListener listener;

    	    @Override
    	    public void onClick(View v) {
    	    	new AlertDialog.Builder(Bingo.this) // Confirmation dialog
                .setTitle("Go to setup?")
                .setMessage("In setup you can set: objects shown, speed unit, difficulty and gamemode")
                .setPositiveButton("Open setup", new DialogInterface.OnClickListener()
                {
			        public void onClick(DialogInterface dialog, int which) 
			        { // Start setup by switching to setup screen
			            Intent BMIntent = new Intent(Bingo.this, BingoMenu.class);
		                startActivity(BMIntent); // Start setup class
		                finish(); // remove activity from stack
			        }
			    }) 
                .setNeutralButton("Cancel", null) // cancel
                .show();
    	    }
    	});
    	
    	scramble_button.setOnClickListener(new View.OnClickListener() { 
    	    @Override
    	    public void onClick(View v) {
    	    	ScrambleBoard();
    	    	concurrent_bingos = 0;
    	    	lines = 0;
    	        bingo();
    	    }
    	});
    	
    	// Must run before the tile loop, because UpdateTileImage looks up names in bingo_objects.
    	createObjectList(); // makes an list with all the objects as strings.
    	
        for(int i = 0; i < number_of_tiles; i++) // sets up the tiles. dynamically. 
        {
        	// Resolves the layout ids "B1" to "B25" by name, so tile i maps to the view named
        	// B(i+1).
        	int btnID = getResources().getIdentifier("B" + Integer.toString(i+1), "id", getPackageName());
     		buttons[i] = (Button)findViewById(btnID);
     		
     		UpdateTileImage(i, strNotChkd); // load images for the tiles
     		buttons[i].setOnClickListener(clicks); // set up proper click function
     		buttons[i].setOnLongClickListener(longClicks); // long press shows the object's info
        }
     
        Bundle bundle =  getIntent().getExtras();
        if(bundle!=null)
   	 	{
        	//Extract the data...
        	
        	gamemode = bundle.getInt("gamemode");
        	
        	is_mph = bundle.getBoolean("is_mph");
            // Kept as the exact opposite of is_mph; createObjectList only tests is_mph.
            is_kph = !bundle.getBoolean("is_mph");
            signs_isEnabled = bundle.getBoolean("signs_isEnabled", true);
            vehicles_isEnabled = bundle.getBoolean("vehicles_isEnabled", true);
            landmarks_isEnabled = bundle.getBoolean("landmarks_isEnabled", true);
            animals_isEnabled = bundle.getBoolean("animals_isEnabled", true);
            
            // Rebuilt after the category flags are read, so the list matches the settings chosen
            // in BingoMenu, and the board is dealt from it.
            createObjectList();
            ScrambleBoard();
            
   	     	difficulty = bundle.getInt("difficulty");
   	     	bingo();
   	     	saveBoard();
   	 	}
       else
       {
    	   // Without extras the last saved board is restored; a missing entry starts a fresh
    	   // scrambled board.
    	   String s = sharedPref.getString("board", null);
    	   if(s != null){
    		   loadBingo(s);
    	   }
    	   else {
    		   ScrambleBoard();
    	   }
    	   bingo();
       }
     
    }
       
    public void UpdateTileImage(int whichIndx, String prefix) // update the tile image
    {
    	// The drawable name is the object name plus a suffix, "_choice" for unchecked or "_chk"
    	// for checked; an unknown name resolves to 0.
    	int btnImg = getResources().getIdentifier(bingo_objects.get(image_index[whichIndx]) + prefix, "drawable", getPackageName());
    	buttons[whichIndx].setBackgroundResource(btnImg);
        
    }
    
    public void toggle_checked(int whichButton)
    {
    	if(!chkd[whichButton]) // if unchecked, check away.
        {
    	    chkd[whichButton] = true; 
    	    UpdateTileImage(whichButton, strChkd); // check shall be displayed.
        }
        else{ // else if checked, uncheck/reset.
        	chkd[whichButton] = false;
        	UpdateTileImage(whichButton, strNotChkd); // box is unchecked.
        }
    	CheckForResults(); // each time someone clicks, run this function.
    }
    
    /**
     * Refreshes the announcer only; it does not evaluate the board.
     */
    private void bingo()
    {
    	String bingo_string = "BINGO!";
    	if(gamemode == 0)
    	{
			// Up to 10 lines the text grows by one size step per line, e.g. 3 lines gives size 28;
			// above 10 it switches to the SUPER text at twice the count plus 10, e.g. 12 gives 34.
			if(concurrent_bingos <= 10){
				announcer.setText(String.valueOf(concurrent_bingos) + "x " + bingo_string);
				announcer.setTextSize(concurrent_bingos + 25);
			}
			else {
				announcer.setText("SUPER "+bingo_string+"!!");
				announcer.setTextSize(concurrent_bingos*2 + 10);
			}
    	}
    	else if(gamemode == 1)
    	{
			announcer.setText("Lines: " + lines);
			announcer.setTextSize(35);
    	}
    }
    
    public void CheckForResults()
    {
    	// For 25 tiles this gives 5 tiles per row.
    	int tiles_per_row = (int) Math.sqrt(number_of_tiles);
    	int count;
    	concurrent_bingos = 0;
    	
    		/**
    		 * In easy mode 1 & 2 : Check columns vertically.
    		 */
    		if(difficulty == 1 || difficulty == 2){
	    		for(int i = 0; i < tiles_per_row; i++)
	        	{
	        		count = 0;
	        		
	        		for(int j = 0; j < tiles_per_row; j ++){
	        			// Column i is read top to bottom: i, i+5, i+10, and so on.
	        			if(chkd[i+j*tiles_per_row] == true)
        				{
	        				count++;
        				}
	        		}
	        		if(count == tiles_per_row){ 
	        			bingo();
	        			if(gamemode == 1){
	        				// Adding 5 tells ScrambleLine to refill a column instead of a row,
	        				// e.g. column 2 is passed as 7.
	        				ScrambleLine(i + 5);
	        				lines++;
	        			}
	        			else
	        				concurrent_bingos++;
	        			bingo();
	        		}
	        	}
    		}
    		/*
    		 * In Easy mode 1, 2 & 3: Check rows horizontally.
    		 */
    		if(difficulty == 1 || difficulty == 2||difficulty == 3){
    			
	    		for(int i = 0; i < tiles_per_row; i++)
	        	{
	        		count = 0;
	        		
	        		for(int j = 0; j < tiles_per_row; j ++){
	        			
	        			// Row i covers the contiguous indices i*5 to i*5+4.
	        			if(chkd[j+i*tiles_per_row] == true)
        				{
	        				count++;
        				}
	        		}
	        		if(count == tiles_per_row){
	        			if(gamemode == 1){
	        				ScrambleLine(i);
	        				lines++;
	        			}
	        			else {
	        				concurrent_bingos++;
	        			}
	        		}
	        	}
    		}
    		/**
    		 * In Easy mode 1: check both diagonals.
    		 */
    		if(difficulty == 1){

        		count = 0;
        		
        		for(int i = 0; i < tiles_per_row; i ++){
        			
        			// Main diagonal: 0, 6, 12, 18, 24.
        			if(chkd[i*tiles_per_row+i] == true)
    				{
        				count++;
    				}
        		}
        		if(count == tiles_per_row){
        			concurrent_bingos++;
        		}
        		count = 0;
        		for(int i = 0; i < tiles_per_row; i ++){
        			
        			// Anti-diagonal: 4, 8, 12, 16, 20.
        			if(chkd[i*tiles_per_row-i+(tiles_per_row-1)] == true)
    				{
        				count++;
    				}
        		}
        		if(count == tiles_per_row){
        			concurrent_bingos++;
        		}
        		
    		}
    		// Every result check also persists the board, so each tap is saved immediately.
    		saveBoard();
    		bingo();
    }
    
    /**
     * Chooses a new object for every tile and clears all checks, rerolling when the pick matches a
     * neighbour that is already filled.
     */
    public void ScrambleBoard()
    {
    	int pick = 0;
    	for(int i = 0, j = image_index.length; i < j; i++)
    	{
    		while(
              (i > 0 && pick == image_index[i-1]) || // reroll while same as previous
              (i > 5 && pick == image_index[i-5]) || // or same as the one up
              (i > 6 && pick == image_index[i-6]) || // or same as the one up one to the left
              (i > 4 && pick == image_index[i-4]) // or same as the one up one to the right
             ) 
    		{
    			
    			for (int k = 0; k < 3; k++)
    			{
    				// Three random steps are added to the current value, so pick grows and is
    				// clamped below.
    				pick += rand.nextInt(bingo_objects.size()-1);
    			}
    			if(pick > bingo_objects.size()-1) // out of range: take a new random index
    			{
    				// The replacement can still equal a neighbour; the while condition is tested
    				// again until it differs.
    				pick = rand.nextInt(bingo_objects.size()-2); 
    			}
    			
    		}
    		chkd[i] = false; // uncheck
    		image_index[i] = pick; // save the chosen object
    		lines = 0;
    		UpdateTileImage(i, strNotChkd);
    		CheckForResults();
    	}
    }
    
    /**
     * sline 0 to 4 refills that row; 5 to 9 refills column sline - 5.
     */
    public void ScrambleLine(int sline){ // change the images and uncheck/reset the check.
    	int pick = 0; // main goal is scrambling the image id:s. 
    	
    	// sline above 4 means column (sline - 5), otherwise row sline
    	if(sline > 4)
    	{
    		int first = sline - 5;
    		// Steps down one column: first, first+5, ... up to first+20.
    		for(int i = first, j = first + 5 * 5; i < j; i += 5){
	    		while(
	                    (i > 0 && pick == image_index[i-1]) || // reroll while same as previous
	                    (i > 5 && pick == image_index[i-5]) || // or same as the one up
	                    (i > 6 && pick == image_index[i-6]) || // or same as the one up one to the left
	                    (i > 4 && pick == image_index[i-4])
	                   )
	    		{
	    			for (int k = 0; k < 3; k++)
	    			{
	    				pick += rand.nextInt(bingo_objects.size()-1);
	    			}
	    			if(pick > bingo_objects.size()-1) // out of range: take a new random index
	    			{
	    				pick = rand.nextInt(bingo_objects.size()-2);
	    			}
	    		}
	    			chkd[i] = false;
	    		 	image_index[i] = pick;
	    			UpdateTileImage(i, strNotChkd);
    		}
    	}
    	else {
    		for(int i = sline * 5, j = i + 5; i < j; i++){
    			
    			while(
                    (i > 0 && pick == image_index[i-1]) || // reroll while same as previous
                    (i > 5 && pick == image_index[i-5]) || // or same as the one up
                    (i > 6 && pick == image_index[i-6]) || // or same as the one up one to the left
                    (i > 4 && pick == image_index[i-4])
                   )
    			{
	    			for (int k = 0; k < 3; k++)
	    			{
	    				pick += rand.nextInt(bingo_objects.size()-1);
	    			}
	    			if(pick > bingo_objects.size()-1) // out of range: take a new random index
	    			{
	    				pick = rand.nextInt(bingo_objects.size()-2);
	    			}
	    	}
    			chkd[i] = false;
	    		 	image_index[i] = pick;
	    		 	
	    		 	UpdateTileImage(i, strNotChkd);
    		}
    	}
    	bingo();
    }
    
    public void createObjectList()
    {
    	// A fresh list replaces the old one, so image_index values refer to the new ordering from
    	// here on.
    	bingo_objects=new ArrayList<String>(); // wipe the list from objects
    	
    	if(signs_isEnabled)    {
    		if(is_mph) // mph signs
	    	{
	    		for(String string: ccr.mph_signs) { // traverse mph objectlist
					bingo_objects.add(string); // and add new objects
				}
	    	}
	    	else // this case kph signs
	    	{
	    		for(String string: ccr.kph_signs) { // traverse kph objectlist
					bingo_objects.add(string); // add objects
				}
	    	}
    	}
    	
    	if(vehicles_isEnabled){
	    	for(String string: ccr.vehicles) { // traverse vehicles list
				bingo_objects.add(string); // and add objects
			}
    	}
    	
    	if(landmarks_isEnabled){
	    	for(String string: ccr.landmarks) { // traverse landmarks objectlist
				bingo_objects.add(string); // and add said objects
			}
    	}
    	
    	if(animals_isEnabled){
	    	for (String string : ccr.animals) {
				bingo_objects.add(string); // finish with the animals.
			}
    	}
    	/**
    	 * Too few objects: add the vehicles and start a new board.
    	 */
    	if(bingo_objects.size() < 5)
    	{
    		
    		for(String string: ccr.vehicles) { 
				bingo_objects.add(string); 
			}
    		vehicles_isEnabled = true;   			
			ScrambleBoard();
			saveBoard();
    	}
    }
    
    
    void loadBingo(String jsonString){
    	JSONParser parser = new JSONParser();
    	try {
        	JSONObject jsonObject = (JSONObject) parser.parse(jsonString);
        	name = jsonObject.get("name").toString();
        	difficulty = Integer.parseInt(jsonObject.get("difficulty").toString());
        	gamemode = Integer.parseInt(jsonObject.get("gamemode").toString());
        	
        	JSONObject set = (JSONObject) jsonObject.get("set");
        	// These casts throw if a key is missing; the catch below then leaves the board partly
        	// loaded.
        	signs_isEnabled = (Boolean) set.get("signs");
        	vehicles_isEnabled = (Boolean) set.get("vehicles");
        	landmarks_isEnabled = (Boolean) set.get("landmarks");
        	animals_isEnabled = (Boolean) set.get("animals");
        	is_mph = (Boolean) set.get("mph");
        	
        	createObjectList();
        	lines = Integer.parseInt(jsonObject.get("lines").toString());
        	
        	JSONObject board = (JSONObject) jsonObject.get("board");
        	
        	// The outer key is the row and the inner key the column, matching the layout written
        	// by saveBoard.
        	for(int i = 0; i < 5; i++)
        	{
        		for(int j = 0; j < 5; j++)
        		{
        			chkd[i*5+j] = 
        					(Boolean)
        					((JSONObject) ((JSONObject)
        					board.get(Integer.toString(i))).get(Integer.toString(j))
        					).get("checked");
        			image_index[i*5+j] = 
        					Integer.parseInt(
        					((JSONObject) ((JSONObject)
        					board.get(Integer.toString(i))).get(Integer.toString(j))
        					).get("image").toString()
        					);
        		}
        	}
        	
        	for(int k = 0; k < number_of_tiles; k++){
        		UpdateTileImage(k, getImageString(chkd[k]));
        	}
        	CheckForResults();
        	
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private String getImageString( boolean b){
    	return b ? strChkd : strNotChkd;
    }
    
    /**
     * Saves the board and its settings as a JSON string in the shared preferences.
     */
    void saveBoard()
    {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append('{');
    	
    		// Each save writes a number one higher than the loaded name, e.g. "board_3" is saved
    		// as "board_4".
    		sb.append("\"name\":\"board_" + nextName() + "\",");
    		sb.append("\"difficulty\":" +difficulty+ ",");
    		sb.append("\"gamemode\":"+gamemode+",");
    		sb.append("\"lines\":"+lines+",");
    		
    		sb.append("\"set\":{");
    		
    			sb.append("\"signs\":" +signs_isEnabled+ ",");
    			sb.append("\"vehicles\":" +vehicles_isEnabled+ ",");
    			sb.append("\"landmarks\":" +landmarks_isEnabled+ ",");
    			sb.append("\"animals\":" +animals_isEnabled+ ",");
    			sb.append("\"mph\":" +is_mph);
    		
    		sb.append("},");
    	
	    	sb.append("\"board\":{");
	    	
		    	for(int i = 0; i < 5; i++)
		    	{
		    		sb.append("\"" + Integer.toString(i) + "\":{");
		    		for(int j = 0; j < 5; j++)
		    		{
		    			sb.append("\"" + Integer.toString(j) + "\":{");
		    				sb.append("\"image\":" +image_index[i*5+j]+ ",");
		    				sb.append("\"checked\":" +chkd[i*5+j]);
		    			sb.append("}");
		    			if(j < 4) sb.append(",");
		    		}
		    		sb.append("}");
		    		if(i<4) sb.append(",");
		    	}
		    sb.append("}");
		    
	    sb.append("}");
	    
	    String save = sb.toString();
	    // commit() writes synchronously, so the save is finished before the next line runs.
	    sharedPref.edit().putString("board", save).commit();
	    
    }
    
    private int nextName()
    {
    	// Expects a name in the form "board_<number>"; any other form throws.
    	return Integer.parseInt(name.split("_")[1]) + 1;
    }
}
