package tools.data.path.install;

import android.os.Handler;

public class HandlerUtils
{
	public static void postDelayed(Handler handler, Runnable runnable, long delay)
	{
		handler.postDelayed(runnable, delay);
	}

	// Removes all of the handler's callbacks and messages.
	public static void release(Handler handler)
	{
		handler.removeCallbacksAndMessages(null);
	}
}
