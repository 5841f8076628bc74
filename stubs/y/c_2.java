// Stand-in for AndroidX Core ActivityRecreator's first posted lambda (obfuscated y.c): hands the token
// to the lifecycle check callbacks.
package y;

public final class c_2 implements Runnable
{
	public c_2(f_2.a_2 callbacks, Object token)
	{
	}

	@Override
	public void run()
	{
	}
}
