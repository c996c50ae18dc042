/*
 * Dialog base that the back key cannot dismiss and that resolves strings through its own context.
 */
package com.orange.update.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog{

	public BaseDialog(Context context) {
		super(context);
		setCancelable(false);
	}
	public String getString(int id){
		return getContext().getString(id);
	}
}
