// Stand-in for the Mono for Android runtime (the host that bound the wrappers' natives to C# code).
// The app's logic is Java now, so there is nothing to bind: registration is accepted and ignored.
package mono.android;

public final class Runtime {
	private Runtime ()
	{
	}

	public static void register (String p0, Class p1, String p2)
	{
	}
}
