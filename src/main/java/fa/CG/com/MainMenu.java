/*
 * Main menu screen: it shows the app's version name and wires three buttons that start the car
 * count menu, Bingo and Tutorial activities. Each click starts the chosen activity on top of this
 * one, and this menu is never finished, so going back returns here.
 */
package fa.CG.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainMenu extends Activity {
	public boolean speedSystem;
	public String versionName;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        displayVersionName();
      //go on to the car count menu
		final Intent carCountIntent = new Intent(this,CarCountMenu.class);
        
        Button game1  = (Button)findViewById(R.id.MMGame1);
        game1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every click reuses the single intent built in onCreate, which must be final for
				// this anonymous listener to capture it.
				startActivity(carCountIntent);
				}//end OnClick()
			});
        
        Button game2  = (Button)findViewById(R.id.MMGame2);
        game2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//starts Bingo
				Intent BIntent = new Intent(MainMenu.this, Bingo.class);
				startActivity(BIntent);
				}//end OnClick()
			});
        
        Button tutorial  = (Button)findViewById(R.id.YoloButton);
        tutorial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//starts the tutorial
				Intent TIntent = new Intent(MainMenu.this, Tutorial.class);
				startActivity(TIntent);
				}//end OnClick()
			});
    }
	
	/**
	 * Looks up this package's versionName through the package manager and shows it after the
	 * prefix "Version: ". If the lookup throws, the text view is set to an empty string.
	 */
	private void displayVersionName() {
        versionName = "";

        try {
            PackageInfo packageInfo = 
                getPackageManager().getPackageInfo(getPackageName(),0);
            
            versionName = "Version: " + packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView tv = (TextView)this.findViewById(R.id.verstext);
        tv.setText( versionName);}
}
