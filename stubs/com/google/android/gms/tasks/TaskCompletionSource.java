// Stand-in for Google Play services Tasks TaskCompletionSource.
package com.google.android.gms.tasks;

/**
 * Offers no getTask, unlike the library.
 */
public class TaskCompletionSource<TResult>
{
	private final Task<TResult> task = new Task<>();

	public boolean trySetResult(TResult result)
	{
		return task.complete(result, null);
	}
}
