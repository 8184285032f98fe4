package fa.CG.com;

/**
 * Shared settings; each activity creates its own instance with the same values.
 */
public class CrossClassResources {
	//array of strings contrining name strings for standard names
	public String[] standard_player_names = {"Player 1","Player 2","Player 3","Player 4","Player 5"};
	//number of players that is acceptable to play the game
	int max_number_of_players = 5;
	//array of image resrources containing game glaphics
	public int[] image_resources = {R.drawable.black_car_choice, R.drawable.gray_car_choice, R.drawable.white_car_choice,
			R.drawable.red_car_choice, R.drawable.yellow_car_choice,
			R.drawable.blue_car_choice, R.drawable.pink_car_choice, R.drawable.green_car_choice};
	
	//image resource names
	public String kph_signs[] = {"seventysign", "fiftysign", "sixtysign", "ninetysign", "eightysign", "vikeplikt", "busstop"};
	public String mph_signs[] = {"seventysign", "fiftysign", "sixtysign", "eightysign", "vikeplikt", "busstop"};
	
	public String vehicles[] = {"bike", "green_car", "boat", "black_car", "red_car", "blue_car", "gray_car",
			"camping", "yellow_car", "white_car"};
	
	public String landmarks[] = {"tree"};
	
	public String animals[] = {"sheep", "horse"};
}
