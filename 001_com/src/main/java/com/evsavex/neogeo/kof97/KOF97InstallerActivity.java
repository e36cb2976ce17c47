package com.evsavex.neogeo.kof97;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.evsavex.installer.activities.DEInstallerActivity;
import com.evsavex.installer.packages.XAPKFile;
import com.miveza.android001.R;

public final class KOF97InstallerActivity extends DEInstallerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
		// Android queues toasts, so identical messages show one after another instead of replacing
		// each other.
		Toast.makeText(this, new String(Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT)), Toast.LENGTH_LONG).show();
		Toast.makeText(this, new String(Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT)), Toast.LENGTH_LONG).show();
		Toast.makeText(this, new String(Base64.decode("TW9kZGVkIGJ5IE5pa28gfCBQREFMSUZF", Base64.DEFAULT)), Toast.LENGTH_LONG).show();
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
				new XAPKFile(true, 16, 26025126L,"",true), // Main OBB file (ex: main.XX.package_name.obb)
				new XAPKFile(false, 16,  27395207L,"",true),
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
		mPB = findViewById(R.id.progressBar);
		mStatusText = findViewById(R.id.statusText);
		mProgressFraction = findViewById(R.id.progressAsFraction);
		mProgressPercent = findViewById(R.id.progressAsPercentage);
		mAverageSpeed = findViewById(R.id.progressAverageSpeed);
		mTimeRemaining = findViewById(R.id.progressTimeRemaining);
		mDashboard = findViewById(R.id.downloaderDashboard);
		mCellMessage = findViewById(R.id.approveCellular);
		mPauseButton = findViewById(R.id.pauseButton);
		mWiFiSettingsButton = findViewById(R.id.wifiSettingsButton);
		mResumeOnCell = findViewById(R.id.resumeOverCellular);
	}
}
