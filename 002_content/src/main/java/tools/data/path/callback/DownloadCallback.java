package tools.data.path.callback;

public interface DownloadCallback
{
	void onCheckStart(String log, long limit);

	void onCheckResult(boolean versionOk, boolean spaceOk);

	void onInstalled();

	void onInstalling();

	void onProgress(long max, long progress);

	void onInstallSuccess();

	void onInstallFailed();

	void onPaused();

	void onStopped();
}
