// Stand-in for Google Play services Tasks Task: a result set once; listeners run on the main looper
// (or the executor given) once it is complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult>
{
	private static final Executor MAIN = new Executor()
	{
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable r)
		{
			handler.post(r);
		}
	};

	private boolean complete;
	private TResult result;
	private Exception exception;
	private final List<Runnable> pending = new ArrayList<>();

	public static <T> Task<T> forResult(T result)
	{
		Task<T> task = new Task<>();
		task.complete(result, null);
		return task;
	}

	synchronized boolean complete(TResult result, Exception exception)
	{
		if (complete) return false;
		complete = true;
		this.result = result;
		this.exception = exception;
		for (Runnable r : pending) r.run();
		pending.clear();
		return true;
	}

	private synchronized void whenComplete(Runnable r)
	{
		if (complete) r.run();
		else pending.add(r);
	}

	public synchronized boolean isSuccessful()
	{
		return complete && exception == null;
	}

	/**
	 * Returns the stored value even before completion or after failure (null then), whereas the
	 * library's getResult throws in both cases.
	 */
	public synchronized TResult getResult()
	{
		return result;
	}

	public synchronized Exception getException()
	{
		return exception;
	}

	public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener)
	{
		whenComplete(() -> MAIN.execute(() -> listener.onComplete(this)));
		return this;
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener)
	{
		return addOnSuccessListener(MAIN, listener);
	}

	public Task<TResult> addOnSuccessListener(final Executor executor, final OnSuccessListener<? super TResult> listener)
	{
		whenComplete(() -> {
			if (isSuccessful()) executor.execute(() -> listener.onSuccess(getResult()));
		});
		return this;
	}

	public <T> Task<T> onSuccessTask(final SuccessContinuation<TResult, T> continuation)
	{
		final Task<T> next = new Task<>();
		whenComplete(() -> MAIN.execute(() -> {
			if (!isSuccessful())
			{
				next.complete(null, getException());
				return;
			}
			try
			{
				continuation.then(getResult()).addOnCompleteListener(t -> next.complete(t.getResult(), t.getException()));
			}
			catch (Exception e)
			{
				next.complete(null, e);
			}
		}));
		return next;
	}
}
