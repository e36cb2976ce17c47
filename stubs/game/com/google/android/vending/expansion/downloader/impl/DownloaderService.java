// Stand-in for Google Play's licence-gated download, which no registry serves here: the licence check
// always refuses, so the client is told and an alarm is set to try again later.
package com.google.android.vending.expansion.downloader.impl;

import static com.google.android.vending.expansion.downloader.DownloaderClientMarshaller.*;

import android.app.*;
import android.content.Intent;
import android.os.*;

public abstract class DownloaderService extends Service
{
	private Messenger mClient;
	private int mState = STATE_FETCHING_URL;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind( Intent intent )
	{
		return null;
	}

	@Override
	public int onStartCommand( Intent intent, int flags, int startId )
	{
		if ( intent.hasExtra( EXTRA_CLIENT ) )
		{
			mClient = intent.getParcelableExtra( EXTRA_CLIENT );
			report( mState );
		}
		else if ( intent.getIntExtra( EXTRA_REQUEST, REQUEST_CONTINUE ) == REQUEST_PAUSE )
			report( STATE_PAUSED_BY_REQUEST );
		else // continues, over any network: there is none here
		{
			report( STATE_FETCHING_URL );
			if ( !isLicensed( getPublicKey(), getSALT() ) )
			{
				report( STATE_FAILED_UNLICENSED );
				Intent retry = new Intent().setClassName( this, getAlarmReceiverClassName() );
				( (AlarmManager) getSystemService( ALARM_SERVICE ) ).set( AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + 3600000, PendingIntent.getBroadcast( this, 0, retry, PendingIntent.FLAG_IMMUTABLE ) );
			}
		}
		return START_NOT_STICKY;
	}

	// Google Play's licence server, which is not here: it refuses every request.
	private static boolean isLicensed( String publicKey, byte[] salt )
	{
		return false;
	}

	private void report( int state )
	{
		mState = state;
		try
		{
			if ( mClient != null )
				mClient.send( Message.obtain( null, state ) );
		}
		catch ( RemoteException e )
		{
			e.printStackTrace();
		}
	}
}
