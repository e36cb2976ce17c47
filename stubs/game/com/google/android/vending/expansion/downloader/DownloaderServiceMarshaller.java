/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves:
 * only what this program calls, written from its callers.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class DownloaderServiceMarshaller
{
    public static final int MSG_REQUEST_PAUSE_DOWNLOAD = 1;
    public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 2;
    public static final int MSG_SET_DOWNLOAD_FLAGS = 3;

    /**
     * The service's end, as the client sees it: each request is a message to service.
     */
    public static IDownloaderService CreateProxy( final Messenger service )
    {
        return new IDownloaderService()
        {
            private void send( int what, int arg )
            {
                try
                {
                    service.send( Message.obtain( null, what, arg, 0 ) );
                }
                catch ( RemoteException e )
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestPauseDownload()
            {
                send( MSG_REQUEST_PAUSE_DOWNLOAD, 0 );
            }

            @Override
            public void requestContinueDownload()
            {
                send( MSG_REQUEST_CONTINUE_DOWNLOAD, 0 );
            }

            @Override
            public void setDownloadFlags( int flags )
            {
                send( MSG_SET_DOWNLOAD_FLAGS, flags );
            }
        };
    }
}
