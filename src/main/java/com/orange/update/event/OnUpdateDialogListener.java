/*
 * Handles the two buttons of the update dialog for one Activity. Confirming binds DownloadService
 * with a connection that carries the update details. Cancelling closes the dialog and, for one
 * update type, finishes the Activity.
 */
package com.orange.update.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.orange.update.service.DownloadService;
import com.orange.update.service.DownloadServiceConnection;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.vo.Vo_Update_Details;

/**
 * <p>Title: OnUpdateDialogListener </p>
 * <p>Description: 升级对话框点击监听 </p>
 */
public class OnUpdateDialogListener implements UpdateDialog.IOnUpdateDialogListener {
    /** 父Activity */
    private Activity mActivity;

    /**
     * 构造方法
     * 
     * @param activity 父Activity
     */
    public OnUpdateDialogListener(Activity activity) {
        this.mActivity = activity;
    }

    /*(non-Javadoc)
     * @see com.orange.update.ui.dialog.UpdateDialog.IOnUpdateDialogListener#onClickOk(com.orange.update.ui.dialog.UpdateDialog, com.orange.update.vo.Vo_Update_Details)
     */
    @Override
    public void onClickOk(UpdateDialog dialog, Vo_Update_Details vo) {
        // 执行service服务
        Intent intent = new Intent(mActivity, DownloadService.class);
        // BIND_AUTO_CREATE creates DownloadService if it is not already running. What happens once
        // it is bound is left to DownloadServiceConnection, which receives the Activity and the
        // chosen details.
        ServiceConnection conn = new DownloadServiceConnection(mActivity, vo);
        mActivity.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // The dialog is dismissed after the bind is requested. The binding belongs to mActivity,
        // not to the dialog.
        dialog.dismiss();
    }

    /*(non-Javadoc)
     * @see com.orange.update.ui.dialog.UpdateDialog.IOnUpdateDialogListener#onClickCancel(com.orange.update.ui.dialog.UpdateDialog, com.orange.update.vo.Vo_Update_Details)
     */
    @Override
    public void onClickCancel(UpdateDialog dialog, Vo_Update_Details vo) {
        dialog.dismiss();

        // Any other update type only closes the dialog, leaving the Activity running.
        if (vo.getUpdateType() == 1) {
            // 升级类型为1时，直接结束APP
            mActivity.finish();
        }
    }
}
