/*
 * Robolectric checks on the event detail screen, opened the way the app opens it. Setup grants
 * fine location, clicks the third row of the event list and builds the detail activity from the
 * intent that click starts. Tests then read the shown fields, drive the menu key and its two-item
 * dialog, feed calendar results back and simulate GPS fixes through the shadow location manager.
 * The main looper is idled after dialog clicks and location changes so that posted callbacks run
 * before anything is asserted.
 */
package jalrotra.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import jalrotra.android.R;

@RunWith (RobolectricTestRunner.class)
public class EventDetailActivityTest {
	// Kept so a test can move the lifecycle further, as the pause test does.
	ActivityController<EventDetailActivity> controller;
	EventDetailActivity activity;
	// Shadow of the activity's own LocationManager. It injects fixes and shows which listeners are
	// registered.
	ShadowLocationManager locations;

	@Before
	public void openHamletFromTheList ()
	{
		// Granted before any activity is built, so the permission already holds while the detail
		// screen sets up.
		shadowOf (RuntimeEnvironment.getApplication ()).grantPermissions (Manifest.permission.ACCESS_FINE_LOCATION);
		Activity1 list = Robolectric.buildActivity (Activity1.class).setup ().get ();
		((ListView) list.findViewById (R.id.android_eventListView)).performItemClick (null, 2, 2);
		// Uses the intent recorded from the list click, so the detail screen gets exactly the
		// extras the list sends rather than hand-built ones.
		controller = Robolectric.buildActivity (EventDetailActivity.class, shadowOf (list).getNextStartedActivity ()).setup ();
		activity = controller.get ();
		locations = shadowOf ((LocationManager) activity.getSystemService (Context.LOCATION_SERVICE));
	}

	@Test
	public void showsTheEventItWasGiven ()
	{
		assertEquals ("Hamlet", Activity1Test.text (activity.getWindow ().getDecorView (), R.id.textTitle));
		assertEquals ("2027-06-12", Activity1Test.text (activity.getWindow ().getDecorView (), R.id.textDateValue));
		assertEquals ("19:30", Activity1Test.text (activity.getWindow ().getDecorView (), R.id.textTimeValue));
		assertEquals ("Shakespeare's Globe", Activity1Test.text (activity.getWindow ().getDecorView (), R.id.textVenueTitle));
		assertEquals ("Shakespeare's tragedy in the open-air playhouse.", Activity1Test.text (activity.getWindow ().getDecorView (), R.id.textDescription));
	}

	@Test
	public void menuKeyOpensTheContextMenu ()
	{
		// True means the activity handled the menu key by showing a dialog. That dialog is then
		// read back as the latest AlertDialog.
		assertTrue (activity.onKeyUp (KeyEvent.KEYCODE_MENU, new KeyEvent (KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));

		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog ()).getListView ();
		assertEquals (2, items.getCount ());
		assertEquals ("Add to calendar", items.getItemAtPosition (0).toString ());
		assertEquals ("Directions", items.getItemAtPosition (1).toString ());
		// Any other key, here A, must fall through to false.
		assertFalse (activity.onKeyUp (KeyEvent.KEYCODE_A, new KeyEvent (KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void addToCalendarStartsTheInsertWithTheEventsFields ()
	{
		// Item 0 of the menu dialog is Add to calendar.
		choose (0);

		// The insert is started for a result, and its request code is what routes the answer back
		// to the activity.
		ShadowActivity.IntentForResult started = shadowOf (activity).getNextStartedActivityForResult ();
		assertEquals (EventDetailActivity.AddToCalendarRequest, started.requestCode);
		assertEquals (Intent.ACTION_INSERT, started.intent.getAction ());
		assertEquals (CalendarContract.Events.CONTENT_URI, started.intent.getData ());
		assertEquals ("Hamlet", started.intent.getStringExtra (CalendarContract.Events.TITLE));
		assertEquals ("Shakespeare's Globe", started.intent.getStringExtra (CalendarContract.Events.EVENT_LOCATION));
		assertEquals ("Shakespeare's tragedy in the open-air playhouse.", started.intent.getStringExtra (CalendarContract.Events.DESCRIPTION));
		// Calendar months count from zero, so 5 is the sixth month shown in the date text. The
		// expected value is built in the default time zone.
		assertEquals (new GregorianCalendar (2027, 5, 12, 19, 30).getTimeInMillis (), started.intent.getLongExtra (CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
	}

	@Test
	public void onlyAnAcceptedCalendarInsertShowsTheToast ()
	{
		choose (0);
		Intent insert = shadowOf (activity).getNextStartedActivityForResult ().intent;

		// receiveResult answers with the request code recorded for that intent. A cancelled result
		// must leave no toast at all.
		shadowOf (activity).receiveResult (insert, Activity.RESULT_CANCELED, null);
		assertNull (ShadowToast.getTextOfLatestToast ());
		shadowOf (activity).receiveResult (insert, Activity.RESULT_OK, null);
		assertEquals ("Event added to calendar", ShadowToast.getTextOfLatestToast ());
	}

	@Test
	public void directionsStartFromTheGpsFixUntilTheProviderIsDisabled ()
	{
		// Arbitrary test coordinates that must come back unchanged as the saddr start point.
		Location fix = new Location (LocationManager.GPS_PROVIDER);
		fix.setLatitude (51.5);
		fix.setLongitude (-0.12);
		locations.simulateLocation (fix);
		// Idling delivers the simulated fix to the registered listener before the menu is used.
		shadowOf (Looper.getMainLooper ()).idle ();
		choose (1);
		// saddr is the latest fix as latitude,longitude. daddr is the destination, which stays the
		// same in both requests.
		assertEquals ("http://maps.google.com/maps?saddr=51.5,-0.12&daddr=51.5081,-0.0972", shadowOf (activity).getNextStartedActivity ().getDataString ());

		// Once the provider is disabled, the screen must drop the fix, so the next request carries
		// only the destination.
		locations.setProviderEnabled (LocationManager.GPS_PROVIDER, false);
		shadowOf (Looper.getMainLooper ()).idle ();
		choose (1);
		assertEquals ("http://maps.google.com/maps?daddr=51.5081,-0.0972", shadowOf (activity).getNextStartedActivity ().getDataString ());
	}

	@Test
	public void pauseStopsTheLocationUpdates ()
	{
		// The activity itself is the location listener, and it is already registered once setup
		// has resumed it.
		assertTrue (locations.getLocationUpdateListeners ().contains (activity));
		// Drives onPause, after which the listener must no longer be registered.
		controller.pause ();
		assertFalse (locations.getLocationUpdateListeners ().contains (activity));
	}

	// Opens the menu dialog and clicks item p0 in it. It then idles the main looper so the click
	// handler, and anything it posts, runs before the caller asserts.
	void choose (int p0)
	{
		activity.onKeyUp (KeyEvent.KEYCODE_MENU, new KeyEvent (KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		((AlertDialog) ShadowDialog.getLatestDialog ()).getListView ().performItemClick (null, p0, p0);
		shadowOf (Looper.getMainLooper ()).idle ();
	}
}
