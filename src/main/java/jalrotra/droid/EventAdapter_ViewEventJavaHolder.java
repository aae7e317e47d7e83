/*
 * Holds the four TextViews of one event row so EventAdapter can reuse them when the row is
 * recycled. The adapter fills the fields right after construction and stores the holder as the
 * row's tag. It registers with the Mono runtime under a nested managed type name and lists no
 * overridden methods.
 */
package jalrotra.droid;

import android.widget.TextView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class EventAdapter_ViewEventJavaHolder implements IGCUserPeer {
	public EventAdapter_ViewEventJavaHolder () throws java.lang.Throwable
	{
		super ();
		if (getClass () == EventAdapter_ViewEventJavaHolder.class)
			TypeManager.Activate ("JalroTra.Droid.EventAdapter/ViewEventJavaHolder, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("JalroTra.Droid.EventAdapter/ViewEventJavaHolder, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", EventAdapter_ViewEventJavaHolder.class, __md_methods);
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

	/**
	 * These stay null until EventAdapter assigns them from the inflated row.
	 */
	TextView eventTitle;
	TextView eventTime;
	TextView eventCategory;
	TextView eventFree;
}
