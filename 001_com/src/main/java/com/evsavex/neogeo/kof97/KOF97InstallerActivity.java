package com.evsavex.neogeo.kof97;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavex.installer.activities.DEInstallerActivity;
import com.evsavex.installer.packages.XAPKFile;
import com.miveza.android001.R;

public final class KOF97InstallerActivity extends DEInstallerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		byte[] data = Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT);
		// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
		String text = new String(data);
		// Android queues toasts, so identical messages show one after another instead of replacing
		// each other.
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		byte[] data1 = Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT);
		String text1 = new String(data1);
		Toast.makeText(this, text1, Toast.LENGTH_LONG).show();
		byte[] data2 = Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT);
		String text2 = new String(data2);
		Toast.makeText(this, text2, Toast.LENGTH_LONG).show();
		// The base class setup runs only after the three messages are queued, so they appear
		// before the installer starts its work.
		super.onCreate(savedInstanceState);
	}
	@Override
	protected Class<?> getGPGSDownloaderServiceClass() {
		// Must name a downloader service class that is declared in the manifest.
		return KOF97GPGSDownloaderService.class; // Remplacer par votre class GPGSDownloader
	}

	// Callback when game's files are downloaded
	@Override
	public void startGame() {
		// Only starts the game screen; this installer stays on the back stack because it is not
		// finished here.
		Intent intent = new Intent(this, KOF97MainActivity.class);
		startActivity(intent);
	}

	@Override
	protected DownloadType getDownloadType() {
		return DownloadType.Internal;
	}

	@Override
	protected String getExternalDownloadURLForFileName(String fileName) {
		// Remplacer par l'URL où se trouve les fichiers du jeu (obb/data)
		return String.format("http://downloads.example/assets/%s/%s",getPackageName(),fileName);
	}

	// Informations concernant le/les fichiers .obb
	@Override
	protected XAPKFile[] getXAPKFiles() {
		// Remplacer par le code version présent sur votre page dans le Play Store.
		return new XAPKFile[]{
				new XAPKFile(true, 16, Long.parseLong("26025126"),"",true), // Main OBB file (ex: main.XX.package_name.obb)
				new XAPKFile(false, 16,  Long.parseLong("27395207"),"",true),
		};
	}

	// Textes du dashboard de téléchargement
	@Override
	protected void initializeGameDownloadUI() {
		// The layout must be set before the lookups below, or findViewById returns null and every
		// field stays null.
		setContentView(R.layout.download);

		// These fields are inherited and are filled here, so each id must exist in the download
		// layout.
		mPB = (ProgressBar) findViewById(R.id.progressBar);
		mStatusText = (TextView) findViewById(R.id.statusText);
		mProgressFraction = (TextView) findViewById(R.id.progressAsFraction);
		mProgressPercent = (TextView) findViewById(R.id.progressAsPercentage);
		mAverageSpeed = (TextView) findViewById(R.id.progressAverageSpeed);
		mTimeRemaining = (TextView) findViewById(R.id.progressTimeRemaining);
		mDashboard = findViewById(R.id.downloaderDashboard);
		mCellMessage = findViewById(R.id.approveCellular);
		mPauseButton = (Button) findViewById(R.id.pauseButton);
		mWiFiSettingsButton = (Button) findViewById(R.id.wifiSettingsButton);
		mResumeOnCell = (Button) findViewById(R.id.resumeOverCellular);
	}
}
