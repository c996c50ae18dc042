/*
 * Dialog that offers an available update, showing its version name and formatted size, and passes
 * OK and cancel clicks to a registered listener. The details object given to the constructor is
 * read in onCreate, when the dialog is first shown, and is passed unchanged to the listener on
 * every click. The layout, view ids and strings are all found by name in the host package. The
 * dialog does not dismiss itself on either click, so closing it is up to the listener.
 */
package com.orange.update.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orange.update.utils.FileUtil;
import com.orange.update.vo.Vo_Update_Details;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {
	private Button mOkButton;
	private Button mCancelButton;
	private IOnUpdateDialogListener mOnUpdateDialogListener;
	private Vo_Update_Details mVoUpdateDetails;
	private Context context;

	public UpdateDialog(Context context, Vo_Update_Details updateDetails) {
		super(context);
		mVoUpdateDetails = updateDetails;
		this.context=context;
	}

	public IOnUpdateDialogListener getOnUpdateDialogListener() {
		return mOnUpdateDialogListener;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, clicks do nothing. Because the dialog cannot be cancelled, a
		// listener must be registered before the dialog is shown, or the user has no way to close
		// it.
		if (mOnUpdateDialogListener != null) {
			if (view == mOkButton) {
				mOnUpdateDialogListener.onClickOk(this, mVoUpdateDetails);
			} else if (view == mCancelButton) {
				mOnUpdateDialogListener.onClickCancel(this, mVoUpdateDetails);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(context.getResources()
				.getIdentifier("og_update_dialog", "layout",
						context.getPackageName()), null);
		setContentView(view);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mOkButton = (Button) view.findViewById(context.getResources()
				.getIdentifier("og_update_button_ok", "id",
						context.getPackageName()));
		mOkButton.setOnClickListener(this);
		mCancelButton = (Button) view.findViewById(context.getResources()
				.getIdentifier("og_update_button_cancel", "id",
						context.getPackageName()));
		mCancelButton.setOnClickListener(this);
		// Type 1 labels cancel as exit, and any other value gets the not-now label. The exit
		// branch passes the id directly to setText(int).
		if (mVoUpdateDetails.getUpdateType() == 1) {
			mCancelButton.setText(context.getResources().getIdentifier(
					"og_update_button_exit", "string", context.getPackageName()));
		} else {
			mCancelButton.setText(getString(context.getResources()
					.getIdentifier("og_update_button_not_now", "string",
							context.getPackageName())));
		}
		// Builds two lines, each ending in a newline: the version label followed by the version
		// name, then the size label followed by getLength() formatted by FileUtil.formetFileSize.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(getString(context.getResources().getIdentifier(
				"og_update_version", "string", context.getPackageName())));
		stringBuilder.append(mVoUpdateDetails.getVersionName()).append("\n");
		stringBuilder.append(getString(context.getResources().getIdentifier(
				"og_update_size", "string", context.getPackageName())));
		stringBuilder.append(FileUtil.formetFileSize(mVoUpdateDetails
				.getLength())).append("\n");
		TextView contentView = (TextView) view.findViewById(context.getResources()
				.getIdentifier("og_update_text_content", "id",
						context.getPackageName()));
		contentView.setText(stringBuilder);
	}

	public void setOnUpdateDialogListener(
			IOnUpdateDialogListener onUpdateDialogListener) {
		this.mOnUpdateDialogListener = onUpdateDialogListener;
	}

	public interface IOnUpdateDialogListener {

		public void onClickOk(UpdateDialog dialog,
				Vo_Update_Details updateDetails);

		public void onClickCancel(UpdateDialog dialog,
				Vo_Update_Details updateDetails);
	}

}
