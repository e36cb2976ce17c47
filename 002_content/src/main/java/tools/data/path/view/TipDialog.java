package tools.data.path.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Tells the user to uninstall the installed game first.
 */
public class TipDialog extends AlertDialog
{
	public TipDialog(Context context)
	{
		super(context);
		setMessage("该游戏已安装，请先卸载已安装的游戏");
		setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
	}

	public static void dismissDlg(Dialog dialog)
	{
		if (null != dialog && dialog.isShowing())
			dialog.dismiss();
	}
}
