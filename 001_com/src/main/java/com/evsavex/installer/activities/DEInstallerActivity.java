package com.evsavex.installer.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavex.installer.packages.XAPKFile;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.miveza.android001.R;

import java.io.File;

/**
 * Starts the game when its expansion files are in place; else shows the download screen of the
 * subclass and what the downloader service reports, and starts the game when the download completes.
 */
public abstract class DEInstallerActivity extends Activity implements IDownloaderClient {

	/**
	 * Internal: the downloader service; External: the URLs of getExternalDownloadURLForFileName.
	 */
	protected enum DownloadType {
		Internal, External
	}

	protected ProgressBar mPB;
	protected TextView mStatusText;
	protected TextView mProgressFraction;
	protected TextView mProgressPercent;
	protected TextView mAverageSpeed;
	protected TextView mTimeRemaining;
	protected View mDashboard;
	protected View mCellMessage;
	protected Button mPauseButton;
	protected Button mWiFiSettingsButton;
	protected Button mResumeOnCell;

	private boolean mStatePaused;

	protected abstract Class<?> getGPGSDownloaderServiceClass();

	public abstract void startGame();

	protected abstract DownloadType getDownloadType();

	protected abstract String getExternalDownloadURLForFileName(String fileName);

	protected abstract XAPKFile[] getXAPKFiles();

	// Sets the download screen and fills the view fields.
	protected abstract void initializeGameDownloadUI();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (expansionFilesDelivered()) {
			startGame();
			return;
		}
		initializeGameDownloadUI();
		mWiFiSettingsButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
		// Nothing here downloads External files.
		if (getDownloadType() == DownloadType.Internal) {
			try {
				DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(), getGPGSDownloaderServiceClass());
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			DownloaderClientMarshaller.CreateStub(this, getGPGSDownloaderServiceClass()).connect(this);
		}
	}

	// Each file is looked for under its standard name in the expansion-file folder, with its size.
	private boolean expansionFilesDelivered() {
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + getPackageName());
		for (XAPKFile xf : getXAPKFiles()) {
			String name = (xf.mIsMain ? "main." : "patch.") + xf.mFileVersion + "." + getPackageName() + ".obb";
			if (new File(obbDir, name).length() != xf.mFileSize) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onServiceConnected(Messenger m) {
		final IDownloaderService service = DownloaderServiceMarshaller.CreateProxy(m);
		mPauseButton.setOnClickListener(v -> {
			if (mStatePaused) {
				service.requestContinueDownload();
			} else {
				service.requestPauseDownload();
			}
		});
		mResumeOnCell.setOnClickListener(v -> {
			service.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
			service.requestContinueDownload();
		});
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		mStatusText.setText(getResources().getStringArray(R.array.download_states)[newState]);
		mStatePaused = newState == STATE_PAUSED_BY_REQUEST;
		mPauseButton.setText(mStatePaused ? R.string.text_button_resume : R.string.text_button_pause);
		if (newState == STATE_COMPLETED) {
			startGame();
		}
	}
}
