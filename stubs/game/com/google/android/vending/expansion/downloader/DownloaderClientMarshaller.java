/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves:
 * only what this program calls, written from its callers.
 */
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
    public static final String EXTRA_MESSENGER = "messenger";
    public static final int MSG_ONSERVICECONNECTED = 1;
    public static final int MSG_ONDOWNLOADSTATE_CHANGED = 2;

    /**
     * Starts the downloader service, which always has files to fetch here: the licence stand-in
     * refuses every download, so none completes. notificationIntent is where the real library's
     * notification leads; this stand-in shows none.
     *
     * @throws NameNotFoundException when the manifest does not declare serviceClass
     */
    public static void startDownloadServiceIfRequired( Context context, Intent notificationIntent, Class<?> serviceClass )
            throws NameNotFoundException
    {
        context.getPackageManager().getServiceInfo( new ComponentName( context, serviceClass ), 0 );
        context.startService( new Intent( context, serviceClass ) );
    }

    /**
     * The client's end: once connected, the service's messages reach client on the main thread.
     */
    public static IStub CreateStub( final IDownloaderClient client, final Class<?> serviceClass )
    {
        final Messenger messenger = new Messenger( new Handler( Looper.getMainLooper(), msg -> {
            if ( msg.what == MSG_ONSERVICECONNECTED )
                client.onServiceConnected( msg.replyTo );
            else
                client.onDownloadStateChanged( msg.arg1 );
            return true;
        } ) );
        return context -> context.startService( new Intent( context, serviceClass ).putExtra( EXTRA_MESSENGER, messenger ) );
    }
}
