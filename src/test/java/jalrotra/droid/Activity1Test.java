package jalrotra.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalrotra.android.R;

@RunWith (RobolectricTestRunner.class)
public class Activity1Test {
	@Test
	public void startsWithTheAppNameAndTheEventList ()
	{
		Activity1 activity = Robolectric.buildActivity (Activity1.class).setup ().get ();

		assertEquals ("JalroTra", activity.getTitle ().toString ());
		assertNotNull ((ListView) activity.findViewById (R.id.android_eventListView));
	}
}
