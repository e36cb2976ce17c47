/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves:
 * only what this program calls, written from its callers.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

/**
 * The activity that connects to the downloader service and is told what it does.
 */
public interface IDownloaderClient
{
    // The states the service reports, each the index of its text in the game's download_states.
    int STATE_FETCHING_URL = 0;
    int STATE_PAUSED_BY_REQUEST = 1;
    int STATE_FAILED_UNLICENSED = 2;
    int STATE_COMPLETED = 3;

    /**
     * The service is connected: m reaches it through DownloaderServiceMarshaller.CreateProxy.
     */
    void onServiceConnected( Messenger m );

    void onDownloadStateChanged( int newState );
}
