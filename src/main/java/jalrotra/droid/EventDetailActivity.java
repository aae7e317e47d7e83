/*
 * Shows one event parsed from the "Event" intent extra and offers a context menu, opened by a long
 * press or the Menu key, that can insert the event into the calendar or open map directions to its
 * coordinates. While the activity is started and location permission is granted, GPS fixes arrive
 * through the LocationListener callbacks. The latest fix becomes the starting point for
 * directions. The calendar insert is started for a result, and onActivityResult confirms success
 * with a toast.
 */
package jalrotra.droid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import jalrotra.android.R;

import org.json.JSONObject;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class EventDetailActivity extends Activity implements IGCUserPeer, LocationListener {
	static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onKeyUp:(ILandroid/view/KeyEvent;)Z:GetOnKeyUp_ILandroid_view_KeyEvent_Handler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onCreateContextMenu:(Landroid/view/ContextMenu;Landroid/view/View;Landroid/view/ContextMenu$ContextMenuInfo;)V:GetOnCreateContextMenu_Landroid_view_ContextMenu_Landroid_view_View_Landroid_view_ContextMenu_ContextMenuInfo_Handler\n" +
			"n_onContextItemSelected:(Landroid/view/MenuItem;)Z:GetOnContextItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_onLocationChanged:(Landroid/location/Location;)V:GetOnLocationChanged_Landroid_location_Location_Handler:Android.Locations.ILocationListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"n_onProviderDisabled:(Ljava/lang/String;)V:GetOnProviderDisabled_Ljava_lang_String_Handler:Android.Locations.ILocationListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"n_onProviderEnabled:(Ljava/lang/String;)V:GetOnProviderEnabled_Ljava_lang_String_Handler:Android.Locations.ILocationListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"n_onStatusChanged:(Ljava/lang/String;ILandroid/os/Bundle;)V:GetOnStatusChanged_Ljava_lang_String_ILandroid_os_Bundle_Handler:Android.Locations.ILocationListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("JalroTra.Droid.EventDetailActivity, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", EventDetailActivity.class, __md_methods);
	}

	public EventDetailActivity () throws java.lang.Throwable
	{
		super ();
		if (getClass () == EventDetailActivity.class)
			TypeManager.Activate ("JalroTra.Droid.EventDetailActivity, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	/**
	 * AddToCalendarRequest is the request code matched in onActivityResult, and the two item ids
	 * tell the menu entries apart in onContextItemSelected. Request codes and item ids are
	 * separate, so sharing the value 1 causes no clash.
	 */
	static final int AddToCalendarRequest = 1;
	static final int AddToCalendarItem = 1;
	static final int DirectionsItem = 2;

	JSONObject item;
	/**
	 * location is null until the first fix and again after the provider is disabled; while it is
	 * null, directions carry no starting point.
	 */
	Location location;

	private void n_onCreate (Bundle p0)
	{
		super.onCreate (p0);
		setContentView (R.layout.eventdetail);
		try {
			// Malformed extra text makes the parse throw, which is rethrown unchecked, so the
			// screen fails to open.
			item = new JSONObject (getIntent ().getStringExtra ("Event"));
		} catch (Throwable e) {
			throw new RuntimeException (e);
		}
		((TextView) findViewById (R.id.textTitle)).setText (item.optString ("title"));
		((TextView) findViewById (R.id.textDateValue)).setText (item.optString ("date"));
		((TextView) findViewById (R.id.textTimeValue)).setText (item.optString ("time"));
		((TextView) findViewById (R.id.textVenueTitle)).setText (item.optString ("venue"));
		((TextView) findViewById (R.id.textDescription)).setText (item.optString ("description"));
		// Registering the layout makes a long press on it open the menu built in
		// onCreateContextMenu. onKeyUp opens the same menu.
		registerForContextMenu (findViewById (R.id.linearLayout1));
	}

	public boolean onKeyUp (int p0, KeyEvent p1)
	{
		return n_onKeyUp (p0, p1);
	}

	private boolean n_onKeyUp (int p0, KeyEvent p1)
	{
		// Only the Menu key is handled here, returning true to mark it consumed. Other keys keep
		// the default behaviour.
		if (p0 != KeyEvent.KEYCODE_MENU)
			return super.onKeyUp (p0, p1);
		openContextMenu (findViewById (R.id.linearLayout1));
		return true;
	}

	public void onStart ()
	{
		n_onStart ();
	}

	private void n_onStart ()
	{
		super.onStart ();
		// Updates are requested only with permission, which Activity1 asks for. A minimum time and
		// distance of 0 ask for every fix. Without permission, location stays null.
		if (checkSelfPermission (Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			((LocationManager) getSystemService (LOCATION_SERVICE)).requestLocationUpdates (LocationManager.GPS_PROVIDER, 0, 0, this);
	}

	public void onStop ()
	{
		n_onStop ();
	}

	private void n_onStop ()
	{
		super.onStop ();
		((LocationManager) getSystemService (LOCATION_SERVICE)).removeUpdates (this);
	}

	public void onPause ()
	{
		n_onPause ();
	}

	private void n_onPause ()
	{
		// Updates stop at onPause as well as onStop, but they are requested again only in onStart.
		super.onPause ();
		((LocationManager) getSystemService (LOCATION_SERVICE)).removeUpdates (this);
	}

	public void onCreateContextMenu (ContextMenu p0, View p1, ContextMenu.ContextMenuInfo p2)
	{
		n_onCreateContextMenu (p0, p1, p2);
	}

	private void n_onCreateContextMenu (ContextMenu p0, View p1, ContextMenu.ContextMenuInfo p2)
	{
		// onContextItemSelected switches on the item ids set here. The order values 0 and 1 put
		// the calendar entry first.
		p0.add (Menu.NONE, AddToCalendarItem, 0, "Add to calendar");
		p0.add (Menu.NONE, DirectionsItem, 1, "Directions");
	}

	public boolean onContextItemSelected (MenuItem p0)
	{
		return n_onContextItemSelected (p0);
	}

	private boolean n_onContextItemSelected (MenuItem p0)
	{
		switch (p0.getItemId ()) {
		case AddToCalendarItem:
			// ACTION_INSERT on the events URI opens a calendar insert screen prefilled with the
			// extras below.
			Intent intent = new Intent (Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
			intent.putExtra (CalendarContract.Events.TITLE, item.optString ("title"));
			intent.putExtra (CalendarContract.Events.EVENT_LOCATION, item.optString ("venue"));
			intent.putExtra (CalendarContract.Events.DESCRIPTION, item.optString ("description"));
			try {
				// Date and time are joined with a space and parsed as yyyy-MM-dd HH:mm in the
				// default time zone, so a time of 09:05 gives hour 9, minute 5. getTime turns the
				// result into epoch milliseconds. Text that does not fit the pattern throws, and
				// that is rethrown unchecked.
				intent.putExtra (CalendarContract.EXTRA_EVENT_BEGIN_TIME, new SimpleDateFormat ("yyyy-MM-dd HH:mm").parse (item.optString ("date") + " " + item.optString ("time")).getTime ());
			} catch (Throwable e) {
				throw new RuntimeException (e);
			}
			startActivityForResult (intent, AddToCalendarRequest);
			return true;
		case DirectionsItem:
			// saddr is added only when a fix is known. With a fix at 1.5, 2.5 and event
			// coordinates 3.0, 4.0, the query becomes saddr=1.5,2.5&daddr=3.0,4.0. Without a fix,
			// only daddr remains, and a missing coordinate comes out as NaN.
			String url = "http://maps.google.com/maps?";
			if (location != null)
				url += "saddr=" + location.getLatitude () + "," + location.getLongitude () + "&";
			url += "daddr=" + item.optDouble ("latitude") + "," + item.optDouble ("longitude");
			startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse (url)));
			return true;
		}
		return super.onContextItemSelected (p0);
	}

	public void onActivityResult (int p0, int p1, Intent p2)
	{
		n_onActivityResult (p0, p1, p2);
	}

	private void n_onActivityResult (int p0, int p1, Intent p2)
	{
		// The toast shows only for a successful result of the calendar request; a cancelled insert
		// stays silent.
		if (p0 == AddToCalendarRequest && p1 == RESULT_OK)
			Toast.makeText (this, "Event added to calendar", Toast.LENGTH_SHORT).show ();
	}

	public void onLocationChanged (Location p0)
	{
		n_onLocationChanged (p0);
	}

	private void n_onLocationChanged (Location p0)
	{
		// Each fix replaces the previous one, and only the latest is read when directions are
		// built.
		location = p0;
	}

	public void onProviderDisabled (String p0)
	{
		n_onProviderDisabled (p0);
	}

	private void n_onProviderDisabled (String p0)
	{
		// Dropping the fix makes directions omit the starting point until onLocationChanged
		// delivers a new one.
		location = null;
	}

	public void onProviderEnabled (String p0)
	{
		n_onProviderEnabled (p0);
	}

	private void n_onProviderEnabled (String p0)
	{
	}

	public void onStatusChanged (String p0, int p1, Bundle p2)
	{
		n_onStatusChanged (p0, p1, p2);
	}

	private void n_onStatusChanged (String p0, int p1, Bundle p2)
	{
	}

	public void monodroidAddReference (java.lang.Object obj)
	{
		if (monodroidRefList == null)
			monodroidRefList = new ArrayList ();
		monodroidRefList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (monodroidRefList != null)
			monodroidRefList.clear ();
	}

	ArrayList monodroidRefList;
}
