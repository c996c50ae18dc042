package com.orange.update.download;

/**
 * <p>
 * Title: IOnDownloadListener
 * </p>
 * <p>
 * Description: 文件下载回调接口
 * </p>
 */
public interface IOnDownloadListener {

    /**
     * 函数功能:文件下载开始回调<br>
     * 特殊说明:
     */
    public void OnDownloadStart();

    /**
     * Description: 更新进度回调
     * 
     * @param progress 文件下载进度
     */
    public void OnDownloadUpdate(int progress);

    /**
     * 函数功能:文件下载完成回调<br>
     * 特殊说明:
     * 
     * @param downloadState 下载状态
     * @param filePath 保存文件路径
     */
    public void OnDownloadEnd(int downloadState, String filePath);
}
