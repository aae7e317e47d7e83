/*
 * Robolectric check that the shared base activity starts without any title bar or action bar.
 */
package jalrotra.droid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class ActivityBaseTest {
	@Test
	public void hasNoTitleBarOnceCreated ()
	{
		// Stopping right after create shows that these window features are already settled once
		// onCreate returns, before start or resume.
		ActivityBase activity = Robolectric.buildActivity (ActivityBase.class).create ().get ();

		assertTrue (activity.getWindow ().hasFeature (Window.FEATURE_NO_TITLE));
		assertFalse (activity.getWindow ().hasFeature (Window.FEATURE_ACTION_BAR));
		assertNull (activity.getActionBar ());
	}
}
