package com.evsavex.installer.packages;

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
