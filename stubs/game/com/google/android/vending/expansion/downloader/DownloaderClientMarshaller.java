// Stand-in for Google Play's expansion-file downloader library, which no registry serves here.
package com.google.android.vending.expansion.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

public class DownloaderClientMarshaller
{
    public static final String EXTRA_CLIENT = "client", EXTRA_REQUEST = "request";
    public static final int REQUEST_PAUSE = 1, REQUEST_CONTINUE = 2, REQUEST_CONTINUE_OVER_CELLULAR = 3;

    // Always required: the refused licence completes no download. Throws when the manifest does not
    // declare serviceClass. notificationIntent is for the real library's notification, not shown here.
    public static void startDownloadServiceIfRequired( Context context, Intent notificationIntent, Class<?> serviceClass )
            throws NameNotFoundException
    {
        context.getPackageManager().getServiceInfo( new ComponentName( context, serviceClass ), 0 );
        context.startService( new Intent( context, serviceClass ) );
    }

    // The service tells client its state now and at each change.
    public static void connect( Context context, IDownloaderClient client, Class<?> serviceClass )
    {
        Messenger messenger = new Messenger( new Handler( Looper.getMainLooper(), msg -> {
            client.onDownloadStateChanged( msg.what );
            return true;
        } ) );
        context.startService( new Intent( context, serviceClass ).putExtra( EXTRA_CLIENT, messenger ) );
    }

    public static void request( Context context, Class<?> serviceClass, int request )
    {
        context.startService( new Intent( context, serviceClass ).putExtra( EXTRA_REQUEST, request ) );
    }
}
