package fa.CG.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: MainMenu as the packaged manifest's launcher intent names it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Starts the launcher activity of the packaged manifest, as a device's launcher would. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null if the manifest names no launcher activity, and the next line then throws.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main =
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(main, launcher).setup().get();
	}

	/** Taps a main menu button and starts the screen it opened, with the intent it started. */
	static <T extends Activity> T open(int button, Class<T> type) throws Exception {
		Activity main = launch();
		main.findViewById(button).performClick();
		// Takes the intent the tap started, so a tap that starts nothing fails here.
		return CarCountTest.start(type, shadowOf(main).getNextStartedActivity());
	}

	static String nextStarted(Activity activity) {
		// Takes the next started intent off the queue, so each tap below is checked on its own.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherStartsMainMenuWithVersionAndGameButtons() throws Exception {
		Activity menu = launch();
		assertEquals(MainMenu.class, menu.getClass());
		String versionName = menu.getPackageManager().getPackageInfo("fa.CG.com", 0).versionName;
		assertEquals("1.0", versionName);
		// The label shows the package's versionName after "Version: ".
		assertEquals("Version: 1.0", ((TextView) menu.findViewById(R.id.verstext)).getText().toString());

		menu.findViewById(R.id.MMGame1).performClick();
		assertEquals(CarCountMenu.class.getName(), nextStarted(menu));
		menu.findViewById(R.id.MMGame2).performClick();
		assertEquals(Bingo.class.getName(), nextStarted(menu));
	}
}
