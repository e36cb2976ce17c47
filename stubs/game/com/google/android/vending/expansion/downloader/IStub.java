/*
 * Stand-in for Google Play's expansion-file downloader library, which no registry here serves:
 * only what this program calls, written from its callers.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;

/**
 * The client's end of its connection to the downloader service.
 */
public interface IStub
{
    void connect( Context context );
}
