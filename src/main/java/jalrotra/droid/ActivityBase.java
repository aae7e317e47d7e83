/*
 * Base activity that registers with the Mono runtime and, in onCreate, asks for a window without a
 * title bar after running the platform's own onCreate.
 */
package jalrotra.droid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class ActivityBase extends Activity implements IGCUserPeer {
	static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("JalroTra.Droid.ActivityBase, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", ActivityBase.class, __md_methods);
	}

	public ActivityBase () throws java.lang.Throwable
	{
		super ();
		if (getClass () == ActivityBase.class)
			TypeManager.Activate ("JalroTra.Droid.ActivityBase, JalroTra.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	/**
	 * requestWindowFeature only takes effect before content is set, so any setContentView for this
	 * activity has to come after this method has run.
	 */
	private void n_onCreate (Bundle p0)
	{
		super.onCreate (p0);
		// The app's screens draw their own title.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
	}

	/**
	 * Keeps Java-side references to obj in a list created on first use; monodroidClearReferences
	 * empties that list but keeps it.
	 */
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
