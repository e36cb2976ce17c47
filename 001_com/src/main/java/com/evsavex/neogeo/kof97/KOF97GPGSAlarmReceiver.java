/*
 * Handles an alarm broadcast by asking the expansion downloader library to start
 * KOF97GPGSDownloaderService if a download is still required. The service returns this class's
 * name as its alarm receiver, which ties the two together.
 */
package com.evsavex.neogeo.kof97;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class KOF97GPGSAlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent )
    {
        try
        {
            DownloaderClientMarshaller.startDownloadServiceIfRequired( context, intent, KOF97GPGSDownloaderService.class );
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            // A failed package lookup is only printed, so the broadcast ends without starting the
            // service.
            e.printStackTrace();
        }
    }
}
