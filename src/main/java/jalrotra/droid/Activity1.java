/*
 * Shows the events from the events.json asset in a list and opens EventDetailActivity for a tapped
 * row, passing that row's JSON text as the "Event" extra. The static block registers the class
 * with the Mono runtime, naming n_onCreate as its overridden method. onCreate forwards to
 * n_onCreate, which loads the layout, fills the list, installs the click handler and asks for fine
 * location permission.
 */
package jalrotra.droid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import jalrotra.android.R;

import org.json.JSONArray;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class Activity1 extends Activity implements IGCUserPeer {
	static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("JalroTra.Droid.Activity1, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", Activity1.class, __md_methods);
	}

	public Activity1 () throws java.lang.Throwable
	{
		super ();
		// Peer activation runs only for an exact Activity1 instance; an instance of a subclass
		// skips it here.
		if (getClass () == Activity1.class)
			TypeManager.Activate ("JalroTra.Droid.Activity1, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	private void n_onCreate (Bundle p0)
	{
		super.onCreate (p0);
		setContentView (R.layout.eventlist);

		ListView list = findViewById (R.id.android_eventListView);
		// The whole asset is read, decoded as UTF-8 and parsed into one JSONArray that the adapter
		// keeps. A missing asset or malformed JSON is rethrown unchecked, so creation fails. The
		// stream is closed either way.
		try (InputStream input = getAssets ().open ("events.json")) {
			list.setAdapter (new EventAdapter (this, new JSONArray (new String (input.readAllBytes (), StandardCharsets.UTF_8))));
		} catch (Throwable e) {
			throw new RuntimeException (e);
		}
		list.setOnItemClickListener (new AdapterView.OnItemClickListener () {
			public void onItemClick (AdapterView<?> p0, View p1, int p2, long p3)
			{
				Intent intent = new Intent (Activity1.this, EventDetailActivity.class);
				// getItemAtPosition returns the adapter's JSONObject for position p2, and toString
				// turns it back into the JSON text that EventDetailActivity parses.
				intent.putExtra ("Event", p0.getItemAtPosition (p2).toString ());
				startActivity (intent);
			}
		});

		// Directions on the detail screen need the location.
		if (checkSelfPermission (Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			requestPermissions (new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 0);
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
