/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves.
 * This service stands for Google Play's licence-gated download: it checks the licence with the
 * app's key and salt, but Google Play's licence server is not here, so the check always refuses.
 * It then tells its client and sets an alarm to try again later; it downloads nothing.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service
{
    /** How long after a refused licence the alarm fires to try again. */
    private static final long RETRY_DELAY_MS = 60 * 60 * 1000;

    private Messenger mClient;
    private int mState = IDownloaderClient.STATE_FETCHING_URL;
    /** The client's IDownloaderService flags, for a download that the refused licence never starts. */
    private int mFlags;

    private final Messenger mMessenger = new Messenger( new Handler( Looper.getMainLooper(), msg -> {
        switch ( msg.what )
        {
            case DownloaderServiceMarshaller.MSG_REQUEST_PAUSE_DOWNLOAD:
                report( IDownloaderClient.STATE_PAUSED_BY_REQUEST );
                break;
            case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
                download();
                break;
            default:
                mFlags = msg.arg1;
                break;
        }
        return true;
    } ) );

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }

    /**
     * A start from DownloaderClientMarshaller.startDownloadServiceIfRequired downloads; a client's
     * connect is told the service's messenger and the current state.
     */
    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        Messenger client = intent.getParcelableExtra( DownloaderClientMarshaller.EXTRA_MESSENGER );
        if ( client == null )
        {
            download();
        }
        else
        {
            mClient = client;
            Message connected = Message.obtain( null, DownloaderClientMarshaller.MSG_ONSERVICECONNECTED );
            connected.replyTo = mMessenger;
            send( connected );
            report( mState );
        }
        return START_NOT_STICKY;
    }

    private void download()
    {
        report( IDownloaderClient.STATE_FETCHING_URL );
        if ( !isLicensed( getPublicKey(), getSALT() ) )
        {
            report( IDownloaderClient.STATE_FAILED_UNLICENSED );
            Intent retry = new Intent().setClassName( this, getAlarmReceiverClassName() );
            ( (AlarmManager) getSystemService( ALARM_SERVICE ) ).set( AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + RETRY_DELAY_MS,
                    PendingIntent.getBroadcast( this, 0, retry, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ) );
        }
    }

    /**
     * Stands for Google Play's licence server, which is not here: it refuses every request.
     */
    private static boolean isLicensed( String publicKey, byte[] salt )
    {
        return false;
    }

    private void report( int state )
    {
        mState = state;
        if ( mClient != null )
        {
            send( Message.obtain( null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state, 0 ) );
        }
    }

    private void send( Message message )
    {
        try
        {
            mClient.send( message );
        }
        catch ( RemoteException e )
        {
            e.printStackTrace();
        }
    }
}
