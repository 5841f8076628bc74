// Stand-in for Firebase Performance TransportManager's queued-event lambda (obfuscated w.u): sends one
// pending event; the stand-in transport sends nothing.
package w;

public class u_2 implements Runnable
{
	public u_2(int tag, Object transportManager, Object event)
	{
	}

	@Override
	public void run()
	{
	}
}
