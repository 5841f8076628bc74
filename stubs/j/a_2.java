// Stand-in for a library merged-lambda Executor (obfuscated j.a) that runs each task on the calling thread.
package j;

import java.util.concurrent.Executor;

public class a_2 implements Executor
{
	public a_2(int tag)
	{
	}

	@Override
	public void execute(Runnable command)
	{
		command.run();
	}
}
