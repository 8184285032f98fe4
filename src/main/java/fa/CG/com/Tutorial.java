package fa.CG.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

public class Tutorial extends Activity{
	ViewFlipper flipper;
	boolean transitions = true;
	//Sparar inställningar
	SharedPreferences prefs;
	
	boolean newtouch = false;
	int MIN_FLING_LENGTH = 150;
	int x1 = 0;
	int x2 = 0;

	int last;
	int current;
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		
		 flipper = (ViewFlipper) findViewById(R.id.flipper);
	}
	
	// Flips the pages once per touch when the swipe exceeds MIN_FLING_LENGTH
	public boolean onTouchEvent(MotionEvent event){
			if (event.getAction() == MotionEvent.ACTION_DOWN){
				newtouch = true;
				last = (int) event.getX();
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE){
				current = (int) event.getX();
				// last holds the x of the touch-down point, so the whole swipe is measured.
				if ((current - last < -MIN_FLING_LENGTH)){
					//Swipe left
					if (newtouch){
						flipper.showPrevious();
						newtouch = false;
					}
				}
				else if (current - last > MIN_FLING_LENGTH){
					//Swipe right
					if (newtouch){
						flipper.showNext();
						newtouch = false;
					}
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_UP){
				newtouch = false;
			}
	
		// Returning false means no later events of this gesture are delivered here.
		return false;
	}
}
