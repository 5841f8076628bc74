// Stand-in for a library merged-lambda Executor (obfuscated c1.b) that runs each task on the calling thread.
package c1;

import java.util.concurrent.Executor;

public class b_2 implements Executor
{
	public b_2(int tag)
	{
	}

	@Override
	public void execute(Runnable command)
	{
		command.run();
	}
}
