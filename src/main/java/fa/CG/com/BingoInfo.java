/*
 * Shows one board object on its own screen: Bingo's long-press handler passes the object's name as
 * the "imageID" extra. That name plus "_choice", the suffix Bingo uses for unchecked tiles, is
 * looked up as a drawable and set as the button background. The name is then matched against a
 * fixed set of names to pick the caption.
 */
package fa.CG.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * This class will contain a big image, which colour the object has
 * and the name of the object.  
 */
public class BingoInfo extends Activity {
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigimage);
		Button btn = (Button) findViewById(R.id.descimg);
		TextView desctext = (TextView) findViewById(R.id.desctext);
		Bundle extras = getIntent().getExtras();
		// Without an extras bundle the id is the empty string, which matches none of the names
		// below, so the caption ends up as the error text.
		String imageID = extras == null ? "" : extras.getString("imageID");
		int btnImg = getResources().getIdentifier(
				imageID + "_choice", "drawable", getPackageName());
		btn.setBackgroundResource(btnImg);
		// Names are compared by content with equals, and the first match sets the caption, so each
		// name needs exactly one branch here.
		if (imageID.equals("seventysign")) {
			desctext.setText("70km/h speedlimit");
		} else if (imageID.equals("pink_car")) {
			desctext.setText("Pink car");
		} else if (imageID.equals("bike")) {
			desctext.setText("Motorcycle");
		} else if (imageID.equals("camping")) {
			desctext.setText("Caravan");
		} else if (imageID.equals("fiftysign")) {
			desctext.setText("50km/h speedlimit");
		} else if (imageID.equals("sixtysign")) {
			desctext.setText("60km/h speedlimit");
		} else if (imageID.equals("ninetysign")) {
			desctext.setText("90km/h speedlimit");
		} else if (imageID.equals("green_car")) {
			desctext.setText("Green car");
		} else if (imageID.equals("sheep")) {
			desctext.setText("A sheep");
		} else if (imageID.equals("horse")) {
			desctext.setText("A horse");
		} else if (imageID.equals("boat")) {
			desctext.setText("A boat");
		} else if (imageID.equals("black_car")) {
			desctext.setText("Black car");
		} else if (imageID.equals("red_car")) {
			desctext.setText("Red car");
		} else if (imageID.equals("eightysign")) {
			desctext.setText("80km/h speedlimit");
		} else if (imageID.equals("yellow_car")) {
			desctext.setText("Yellow car");
		} else if (imageID.equals("blue_car")) {
			desctext.setText("Blue car");
		} else if (imageID.equals("gray_car")) {
			desctext.setText("Gray car");
		} else if (imageID.equals("tree")) {
			desctext.setText("Pine trees");
		} else if (imageID.equals("vikeplikt")) {
			desctext.setText("Yield sign");
		} else if (imageID.equals("busstop")) {
			desctext.setText("Busstop sign.");
		} else if (imageID.equals("white_car")) {
			desctext.setText("White car");
		} else {
			desctext.setText("Error x1002 ");
		}

	}
}
