/*
 * Robolectric checks on the event list screen. Each test builds a fully set up Activity1 and
 * drives its ListView adapter directly. Expected row text comes from the app's events.json asset
 * rather than fixed values. The click and recycling tests rely on the third entry being titled
 * Hamlet and not free.
 */
package jalrotra.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalrotra.android.R;

@RunWith (RobolectricTestRunner.class)
public class Activity1Test {
	// JUnit makes a new instance for each test, so every test gets its own activity. setup takes
	// it through to resumed and visible.
	Activity1 activity = Robolectric.buildActivity (Activity1.class).setup ().get ();
	// Reads from the activity above, so it must stay declared after it.
	ListView list = activity.findViewById (R.id.android_eventListView);

	@Test
	public void startsWithTheAppNameAndTheEventList ()
	{
		assertEquals ("JalroTra", activity.getTitle ().toString ());
		assertNotNull (list);
	}

	@Test
	public void showsOneRowPerEventWithTheFreeMarkerOnFreeOnesAlone () throws Exception
	{
		JSONArray events;
		try (InputStream input = activity.getAssets ().open ("events.json")) {
			events = new JSONArray (new String (input.readAllBytes (), StandardCharsets.UTF_8));
		}
		// Requires exactly one row per array entry, so an extra or dropped event fails here before
		// any row is compared.
		assertEquals (events.length (), list.getAdapter ().getCount ());
		for (int i = 0; i < events.length (); i++) {
			JSONObject event = events.getJSONObject (i);
			// A null convertView makes the adapter inflate a fresh row for each check.
			View row = list.getAdapter ().getView (i, null, list);
			assertEquals (event.getString ("title"), text (row, R.id.eventTitle));
			// The time text is the date and time fields joined by a single space.
			assertEquals (event.getString ("date") + " " + event.getString ("time"), text (row, R.id.eventTime));
			assertEquals (event.getString ("category"), text (row, R.id.eventCategory));
			// A non-free event must take the marker out of layout with GONE, not just hide it with
			// INVISIBLE.
			assertEquals (event.getBoolean ("free") ? View.VISIBLE : View.GONE, row.findViewById (R.id.eventFree).getVisibility ());
		}
	}

	@Test
	public void rowClickStartsTheDetailWithThatEvent () throws Exception
	{
		// Position 2 is the third entry, and the id argument is given the same index.
		list.performItemClick (list.getAdapter ().getView (2, null, list), 2, 2);

		// getNextStartedActivity pops the recorded intent, so a second call would not return it
		// again.
		Intent started = shadowOf (activity).getNextStartedActivity ();
		assertEquals (EventDetailActivity.class.getName (), started.getComponent ().getClassName ());
		// The event is carried as a JSON string extra under the key Event, which is parsed back
		// here to check its title.
		assertEquals ("Hamlet", new JSONObject (started.getStringExtra ("Event")).getString ("title"));
	}

	@Test
	public void getViewReusesARecycledRowAndItsHolder ()
	{
		View row = list.getAdapter ().getView (0, null, list);
		Object holder = row.getTag ();

		// Passing row 0's view as convertView for position 2 must return that same object,
		// refilled, rather than a new inflation.
		assertSame (row, list.getAdapter ().getView (2, row, list));
		// The tag must be the same holder object, so rebinding goes through the stored holder and
		// does not build a new one.
		assertSame (holder, row.getTag ());
		assertEquals ("Hamlet", text (row, R.id.eventTitle));
		// Reuse must also hide a free marker that the earlier row may have shown.
		assertEquals (View.GONE, row.findViewById (R.id.eventFree).getVisibility ());
	}

	// EventDetailActivityTest also uses this helper. A missing id gives null and then a
	// NullPointerException. A view that is not a TextView gives a ClassCastException. Either one
	// fails the test.
	static String text (View p0, int p1)
	{
		return ((TextView) p0.findViewById (p1)).getText ().toString ();
	}
}
