package com.evsavex.installer.activities;

import static com.google.android.vending.expansion.downloader.DownloaderClientMarshaller.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavex.installer.packages.XAPKFile;
import com.miveza.android001.R;

import java.io.File;

// Starts the game when its expansion files are in place, else downloads them and then starts it.
public abstract class DEInstallerActivity extends Activity {

	protected enum DownloadType {
		Internal, External
	}

	protected ProgressBar mPB;
	protected TextView mStatusText, mProgressFraction, mProgressPercent, mAverageSpeed, mTimeRemaining;
	protected View mDashboard, mCellMessage;
	protected Button mPauseButton, mWiFiSettingsButton, mResumeOnCell;
	private boolean mStatePaused;

	protected abstract Class<?> getGPGSDownloaderServiceClass();

	public abstract void startGame();

	protected abstract DownloadType getDownloadType();

	protected abstract String getExternalDownloadURLForFileName(String fileName);

	protected abstract XAPKFile[] getXAPKFiles();

	protected abstract void initializeGameDownloadUI();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + getPackageName());
		boolean delivered = true;
		for (XAPKFile xf : getXAPKFiles()) {
			String name = (xf.mIsMain ? "main." : "patch.") + xf.mFileVersion + "." + getPackageName() + ".obb";
			delivered &= new File(obbDir, name).length() == xf.mFileSize;
		}
		if (delivered) {
			startGame();
			return;
		}
		initializeGameDownloadUI();
		Class<?> service = getGPGSDownloaderServiceClass();
		mPauseButton.setOnClickListener(v -> request(this, service, mStatePaused ? REQUEST_CONTINUE : REQUEST_PAUSE));
		mResumeOnCell.setOnClickListener(v -> request(this, service, REQUEST_CONTINUE_OVER_CELLULAR));
		mWiFiSettingsButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
		// Nothing here downloads External files.
		if (getDownloadType() == DownloadType.Internal) {
			try {
				startDownloadServiceIfRequired(this, getIntent(), service);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			connect(this, this::onDownloadStateChanged, service);
		}
	}

	public void onDownloadStateChanged(int newState) {
		mStatusText.setText(getResources().getStringArray(R.array.download_states)[newState]);
		mStatePaused = newState == STATE_PAUSED_BY_REQUEST;
		mPauseButton.setText(mStatePaused ? R.string.text_button_resume : R.string.text_button_pause);
		if (newState == STATE_COMPLETED) {
			startGame();
		}
	}
}
