// Stand-in for Google Play's expansion-file downloader library, which no registry serves here.
package com.google.android.vending.expansion.downloader;

public interface IDownloaderClient
{
    // Each state is the index of its text in the game's download_states.
    int STATE_FETCHING_URL = 0;
    int STATE_PAUSED_BY_REQUEST = 1;
    int STATE_FAILED_UNLICENSED = 2;
    int STATE_COMPLETED = 3;

    void onDownloadStateChanged( int newState );
}
