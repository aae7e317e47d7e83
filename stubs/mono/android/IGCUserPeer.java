// Stand-in for the Mono for Android runtime (the host that bound the wrappers' natives to C# code):
// the interface its peers implement so that its garbage collector can keep their references.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
