// Stand-in for Firebase Performance TransportManager (obfuscated aa.d): the members its syncInit and
// rate-change lambdas touch. f app, l context, q package name, m config resolver, n rate limiter,
// o app state monitor, i transport factory provider, j transport, p application info builder,
// d initialized flag, c pending events, k executor, s foreground flag, u the instance.
package aa;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class d_2
{
	public static d_2 u;

	public FirebaseApp f;
	public Context l;
	public String q;
	public s9.a_2 m;
	public c_2 n;
	public r9.a_2 o;
	public Object i;
	public a_2 j;
	public ba.c_2 p;
	public final AtomicBoolean d = new AtomicBoolean(false);
	public final Queue<Object> c = new ConcurrentLinkedQueue<>();
	public Executor k;
	public boolean s;
}
