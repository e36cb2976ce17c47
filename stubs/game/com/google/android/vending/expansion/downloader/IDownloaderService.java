/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves:
 * only what this program calls, written from its callers.
 */
package com.google.android.vending.expansion.downloader;

/**
 * The requests a client sends to the downloader service.
 */
public interface IDownloaderService
{
    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void requestPauseDownload();

    void requestContinueDownload();

    void setDownloadFlags( int flags );
}
