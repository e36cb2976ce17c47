// Stand-in for Google Play's expansion-file downloader library, which no registry serves here.
package com.google.android.vending.expansion.downloader;

import android.content.*;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.*;

import java.util.function.IntConsumer;

public class DownloaderClientMarshaller
{
	public static final String EXTRA_CLIENT = "client", EXTRA_REQUEST = "request";
	public static final int REQUEST_PAUSE = 1, REQUEST_CONTINUE = 2, REQUEST_CONTINUE_OVER_CELLULAR = 3;
	// Each state is the index of its text in the game's download_states.
	public static final int STATE_FETCHING_URL = 0, STATE_PAUSED_BY_REQUEST = 1, STATE_FAILED_UNLICENSED = 2, STATE_COMPLETED = 3;

	// Always required, as the licence is refused; notificationIntent is for a notification, not shown here.
	public static void startDownloadServiceIfRequired( Context context, Intent notificationIntent, Class<?> serviceClass )
			throws NameNotFoundException
	{
		context.getPackageManager().getServiceInfo( new ComponentName( context, serviceClass ), 0 );
		context.startService( new Intent( context, serviceClass ) );
	}

	// The service tells client its state now and at each change.
	public static void connect( Context context, IntConsumer client, Class<?> serviceClass )
	{
		Messenger messenger = new Messenger( new Handler( Looper.getMainLooper(), msg -> {
			client.accept( msg.what );
			return true;
		} ) );
		context.startService( new Intent( context, serviceClass ).putExtra( EXTRA_CLIENT, messenger ) );
	}

	public static void request( Context context, Class<?> serviceClass, int request )
	{
		context.startService( new Intent( context, serviceClass ).putExtra( EXTRA_REQUEST, request ) );
	}
}
