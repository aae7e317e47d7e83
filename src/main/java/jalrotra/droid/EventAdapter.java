package jalrotra.droid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class EventAdapter extends BaseAdapter implements IGCUserPeer {
	static final String __md_methods;
	static {
		// Four entries, one per BaseAdapter override below; a native method without an entry here
		// has no handler to call.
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
		// Activation runs only for this exact class, never for a subclass.
		if (getClass () == EventAdapter.class)
			TypeManager.Activate ("JalroTra.Droid.EventAdapter, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The list asks getItem, getItemId and getView only for positions from 0 to this count minus
	 * one.
	 */
	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();

	public long getItemId (int p0)
	{
		return n_getItemId (p0);
	}

	private native long n_getItemId (int p0);

	public java.lang.Object getItem (int p0)
	{
		return n_getItem (p0);
	}

	private native java.lang.Object n_getItem (int p0);

	/**
	 * p1 is null or a recycled row that may be reused; p2 is the parent the row goes into.
	 */
	public View getView (int p0, View p1, ViewGroup p2)
	{
		return n_getView (p0, p1, p2);
	}

	private native View n_getView (int p0, View p1, ViewGroup p2);

	public void monodroidAddReference (java.lang.Object obj)
	{
		ArrayList refList = monodroidRefList;
		if (refList == null) {
			refList = new ArrayList ();
			monodroidRefList = refList;
		}
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		ArrayList refList = monodroidRefList;
		if (refList != null)
			refList.clear ();
	}

	ArrayList monodroidRefList;
}
