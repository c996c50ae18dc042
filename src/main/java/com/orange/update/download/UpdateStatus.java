/*
 * Result codes that FileDownloader passes to OnDownloadEnd as downloadState.
 */
package com.orange.update.download;

public class UpdateStatus {
    /** 下载完成，升级成功 */
    public static final int DOWNLOAD_COMPLETE_SUCCESS = 0;

    /** 下载完成，升级失败 */
    public static final int DOWNLOAD_COMPLETE_FAIL = 1;
}
