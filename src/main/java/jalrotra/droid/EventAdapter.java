/*
 * Feeds a JSONArray of event objects to a list view: the count is the array length, the id is the
 * position, and the item is the object at that position. getView fills a row's title, time,
 * category and free marker from that object. It keeps the row's TextViews in an
 * EventAdapter_ViewEventJavaHolder stored as the view's tag, so recycled rows skip findViewById.
 * Each public method forwards to an n_ counterpart registered with the Mono runtime, and activity
 * and events must be set through the two-argument constructor before the list asks for rows.
 */
package jalrotra.droid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jalrotra.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class EventAdapter extends BaseAdapter implements IGCUserPeer {
	static final String __md_methods;
	static {
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("JalroTra.Droid.EventAdapter, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", EventAdapter.class, __md_methods);
	}

	public EventAdapter () throws java.lang.Throwable
	{
		super ();
		if (getClass () == EventAdapter.class)
			TypeManager.Activate ("JalroTra.Droid.EventAdapter, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	Activity activity;
	JSONArray events;

	public EventAdapter (Activity p0, JSONArray p1) throws java.lang.Throwable
	{
		// this() runs the no-argument constructor, and with it peer activation, before the fields
		// are set.
		this ();
		activity = p0;
		events = p1;
	}

	public int getCount ()
	{
		return n_getCount ();
	}

	private int n_getCount ()
	{
		return events.length ();
	}

	public long getItemId (int p0)
	{
		return n_getItemId (p0);
	}

	private long n_getItemId (int p0)
	{
		return p0;
	}

	public java.lang.Object getItem (int p0)
	{
		return n_getItem (p0);
	}

	private java.lang.Object n_getItem (int p0)
	{
		// optJSONObject returns null instead of throwing when the index is out of range or the
		// element is not an object.
		return events.optJSONObject (p0);
	}

	public View getView (int p0, View p1, ViewGroup p2)
	{
		return n_getView (p0, p1, p2);
	}

	private View n_getView (int p0, View p1, ViewGroup p2)
	{
		View view = p1;
		EventAdapter_ViewEventJavaHolder holder;
		if (view == null) {
			// attachToRoot is false so the list view attaches the row itself, while p2 still
			// supplies the layout parameters.
			view = activity.getLayoutInflater ().inflate (R.layout.eventlistitem, p2, false);
			try {
				holder = new EventAdapter_ViewEventJavaHolder ();
			} catch (Throwable e) {
				throw new RuntimeException (e);
			}
			holder.eventTitle = view.findViewById (R.id.eventTitle);
			holder.eventTime = view.findViewById (R.id.eventTime);
			holder.eventCategory = view.findViewById (R.id.eventCategory);
			holder.eventFree = view.findViewById (R.id.eventFree);
			view.setTag (holder);
		} else
			holder = (EventAdapter_ViewEventJavaHolder) view.getTag ();

		JSONObject item = (JSONObject) n_getItem (p0);
		holder.eventTitle.setText (item.optString ("title"));
		// optString gives an empty string for a missing key, so an event with neither date nor
		// time shows a single space.
		holder.eventTime.setText (item.optString ("date") + " " + item.optString ("time"));
		holder.eventCategory.setText (item.optString ("category"));
		// GONE also frees the marker's space. A missing or false "free" value hides it.
		holder.eventFree.setVisibility (item.optBoolean ("free") ? View.VISIBLE : View.GONE);
		return view;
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
