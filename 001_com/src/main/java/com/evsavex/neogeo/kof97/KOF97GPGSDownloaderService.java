/*
 * Supplies the expansion downloader library with the public key, salt and alarm receiver class
 * that it asks for through three overrides. The key and salt are returned straight from mutable
 * static fields, so any change to them is seen by later calls.
 */
package com.evsavex.neogeo.kof97;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class KOF97GPGSDownloaderService extends DownloaderService
{
    // You must use the public key belonging to your publisher account

    public static String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    /**
     * getSALT returns this same array instance, so writing to its elements changes what the
     * library reads afterwards.
     */
    public static byte[] SALT = new byte[]
    { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };

    @Override
    public String getPublicKey()
    {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT()
    {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName()
    {
        // Passed by name so the library can target KOF97GPGSAlarmReceiver, which in turn starts
        // this service again.
        return KOF97GPGSAlarmReceiver.class.getName();
    }
}
