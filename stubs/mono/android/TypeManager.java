// Stand-in for the Mono for Android runtime (the host that bound the wrappers' natives to C# code).
// No managed peer exists to create, so activation is accepted and ignored.
package mono.android;

public final class TypeManager {
	private TypeManager ()
	{
	}

	public static void Activate (String p0, String p1, java.lang.Object p2, java.lang.Object[] p3)
	{
	}
}
