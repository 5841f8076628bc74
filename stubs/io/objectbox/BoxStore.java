// Stand-in for ObjectBox BoxStore (io.objectbox:objectbox-java, not in the build): j(path, check)
// isFileOpenSync, u the open-files checker thread.
package io.objectbox;

public class BoxStore
{
	public static Thread u;

	public static boolean j(String canonicalPath, boolean runFinalization)
	{
		return false;
	}
}
