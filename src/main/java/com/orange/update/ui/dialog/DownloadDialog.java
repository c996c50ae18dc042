/*
 * Dialog that shows the progress and outcome of an APK download and lets the user install the file
 * or try again. Its layout and every string are looked up by name at run time in the host package,
 * so the app must ship resources with these names. onCreate builds the views when the dialog is
 * first shown. setProgress and setResult then change the text, and setResult also stores the
 * result code and file path that onClick later reads to choose between installing and calling the
 * update entry point again.
 */
package com.orange.update.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orange.update.OrangeUpdate;
import com.orange.update.download.UpdateStatus;
import com.orange.update.vo.Vo_Update_Details;

import java.io.File;

public class DownloadDialog extends BaseDialog implements View.OnClickListener {
	private Button mOkButton;
	private Button mCancelButton;
	private IOnDownLoadDialogListener mOnDownLoadDialogListener;
	private TextView mContentTextView;
	private Vo_Update_Details mVoUpdateDetails;
	/**
	 * Both fields are filled by setResult. The OK button stays hidden until that call, so onClick
	 * never reads these defaults.
	 */
	private String mFilePath = "";
	private int mResult = 0;
	private Activity mActivity;

	public DownloadDialog(Activity context) {
		super(context);
		mActivity = context;
	}

	public IOnDownLoadDialogListener getOnDownLoadDialogListener() {
		return mOnDownLoadDialogListener;
	}

	@Override
	public void onClick(View view) {
		if (view == mOkButton) {
			// On success, OK opens the installer for the saved file and the dialog stays open. Any
			// other result closes the dialog and passes the activity back to OrangeUpdate.update.
			if (mResult == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(mFilePath)),
						"application/vnd.android.package-archive");
				getContext().startActivity(intent);
			} else {
				dismiss();
				OrangeUpdate.update(mActivity);
			}
		} else if (view == mCancelButton) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getIdentifier finds the layout by name and returns 0 when no resource has that name, and
		// inflating id 0 fails.
		View view = layoutInflater.inflate(mActivity.getResources()
				.getIdentifier("og_update_download_dialog", "layout",
						mActivity.getPackageName()), null);
		setContentView(view);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mContentTextView = (TextView) findViewById(mActivity.getResources()
				.getIdentifier("og_update_download_text_content", "id",
						mActivity.getPackageName()));
		mContentTextView.setText(getString(mActivity.getResources()
				.getIdentifier("og_update_download_dialog_start", "string",
						mActivity.getPackageName())));
		mOkButton = (Button) findViewById(mActivity.getResources()
				.getIdentifier("og_update_download_button_ok", "id",
						mActivity.getPackageName()));
		// OK is hidden while the download runs, and only setResult makes it visible.
		mOkButton.setVisibility(View.GONE);
		mOkButton.setOnClickListener(this);
		mCancelButton = (Button) findViewById(mActivity.getResources()
				.getIdentifier("og_update_download_button_cancel", "id",
						mActivity.getPackageName()));
		mCancelButton.setOnClickListener(this);
	}

	public void setOnDownLoadDialogListener(
			IOnDownLoadDialogListener mOnDownLoadDialogListener) {
		this.mOnDownLoadDialogListener = mOnDownLoadDialogListener;
	}

	public void setProgress(int progess) {
		// Appends the raw number and a percent sign to the localized prefix, so a progress of 42
		// shows the prefix followed by 42%.
		mContentTextView.setText(getString(mActivity.getResources()
				.getIdentifier("og_update_download_dialog_updated", "string",
						mActivity.getPackageName())) + progess + "%");
	}

	public void setResult(int result, String filePath) {
		mResult = result;
		mFilePath = filePath;
		// The progress view is looked up by name on each call instead of being kept in a field.
		// Hiding it marks the download as finished, whatever the result.
		View progress = findViewById(mActivity.getResources().getIdentifier(
				"og_update_download_progress", "id",
				mActivity.getPackageName()));
		progress.setVisibility(View.GONE);

		if (result == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS) {
			mContentTextView
					.setText(getString(mActivity
							.getResources()
							.getIdentifier("og_update_download_dialog_finised",
									"string", mActivity.getPackageName())));
			// Passes the resource id itself, so setText(int) loads the string, while the failure
			// branch resolves the text first with getString.
			mOkButton.setText(mActivity.getResources().getIdentifier(
					"og_update_download_dialog_install_update", "string",
					mActivity.getPackageName()));
			mOkButton.setVisibility(View.VISIBLE);
		} else {
			mContentTextView.setText(getString(mActivity
					.getResources()
					.getIdentifier(
							"og_update_download_dialog_install_failed",
							"string", mActivity.getPackageName())));
			mOkButton
					.setText(getString(mActivity
							.getResources()
							.getIdentifier(
									"og_update_download_dialog_Res_update",
									"string", mActivity.getPackageName())));
			mOkButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Callback pair that receives the dialog and the update details when OK or cancel is clicked.
	 */
	public interface IOnDownLoadDialogListener {

		public void onClickOk(DownloadDialog dialog,
				Vo_Update_Details updateDetails);

		public void onClickCancel(DownloadDialog dialog,
				Vo_Update_Details updateDetails);
	}

}
