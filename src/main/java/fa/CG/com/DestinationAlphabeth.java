/*
 * An activity whose only behaviour is calling the base onCreate; it sets no layout.
 */
package fa.CG.com;

import android.app.Activity;
import android.os.Bundle;

public class DestinationAlphabeth extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
