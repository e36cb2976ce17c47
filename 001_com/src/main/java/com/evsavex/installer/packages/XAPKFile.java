package com.evsavex.installer.packages;

/**
 * One expansion file: main or patch, the version and the size of its standard name and content.
 * The checksum and the required flag are kept as given; files are checked by name and size.
 */
public class XAPKFile {

	public final boolean mIsMain;
	public final int mFileVersion;
	public final long mFileSize;
	public final String mChecksum;
	public final boolean mRequired;

	public XAPKFile(boolean isMain, int fileVersion, long fileSize, String checksum, boolean required) {
		mIsMain = isMain;
		mFileVersion = fileVersion;
		mFileSize = fileSize;
		mChecksum = checksum;
		mRequired = required;
	}
}
