/*
 * Downloads one URL into a preallocated temporary file using two DownloadThread slices, storing
 * each slice's progress through DatabaseUtil so that a later run can resume, and renames the file
 * once every slice is done. download starts a worker thread that reads the file length. If a saved
 * file with the expected MD5 already exists, it finishes there; otherwise it starts the slices and
 * polls them every half second to save progress and report a percentage. Slices report their bytes
 * through append, which feeds mDownloadLength. setPause stops the polling loop and the slices, and
 * setResume clears the counter and calls download again.
 */
package com.orange.update.download;

import android.content.Context;

import com.orange.update.utils.Md5Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * <p>
 * Title: FileDownloader
 * </p>
 * <p>
 * Description: 文件下载器，支持多线程下载，保存读取下载进度到数据库，实现断点续传
 * </p>
 */
public class FileDownloader {
    /** 日志TAG */
    private static final String TAG = "FileDownloader";

    /** MD5校验 */
    private String mMd5 = "00";

    /** 下载地址 */
    private String mUrlStr;

    /** 已下载文件长度 */
    private int mDownloadLength;

    /** 原始文件长度 */
    private int mFileLength = -1;

    /** 上下文 */
    private Context mContext;

    /** 数据库操作类 */
    private DatabaseUtil mDatabaseUtil;

    /** 线程数量 */
    private int mThreadCount = 2;

    /** 每个线程下载大小 */
    private int mBlock;

    /** 下载线程对象数组 */
    private DownloadThread[] mLoadThreads;

    /** 保存目录 */
    private String mSaveDirectory = "/sdcard/";

    /** 保存的临时文件名 */
    private File mTempFile;

    /** 保存的文件名 */
    private File mSaveFile;

    /** 是否下载完成 */
    private Boolean mIsFinished = false;

    /** 是否暂停下载 */
    private volatile Boolean mIsPause = false;

    /** java应用程序存取随机文件 */
    private RandomAccessFile mAccessFile;

    /**
     * 函数功能:构造函数<br>
     * 特殊说明:
     * 
     * @param urlStr 下载地址
     * @param md5    MD5校验串
     * @param saveDir 保存路径
     * @param context 上下文
     */
    public FileDownloader(String urlStr, String md5, String saveDir, Context context) {
        // The URL is encoded once here, so the database rows, the saved filename and every slice
        // request all use the same string as their key.
        this.mUrlStr = encodeUrl(urlStr);
        this.mMd5 = md5;
        this.mSaveDirectory = saveDir;
        // download fills these slots and leaves them in place afterwards, so setPause can reach
        // the threads of the latest run.
        this.mLoadThreads = new DownloadThread[mThreadCount];
        this.mContext = context;
    }

    /**
     * 函数功能:检查文件MD5校验串<br>
     * 特殊说明:
     * 
     * @param file 文件
     * @param deleteFile 校验失败时是否删除文件及断点续传数据
     * @return True:MD5相同 False:MD5不相同
     */
    private boolean checkFileMd5(File file, boolean deleteFile) {
        // This needs mDatabaseUtil, which download creates first. A missing file returns false and
        // leaves the database untouched, and a null digest counts as a mismatch.
        boolean bIsCheckOk = false;
        if (file.exists()) {
            String fileMd5 = Md5Util.getFileMD5(file);
            if (fileMd5 != null && fileMd5.equals(mMd5)) {
                bIsCheckOk = true;
            } else if (deleteFile) {
                // 删除文件
                file.delete();
                // 删除断点续传数据
                this.mDatabaseUtil.delete(mUrlStr);
            }
        }
        return bIsCheckOk;
    }

    /**
     * <p>Title: 下载URL编码转换 </p>
     * <p>Description: 对URL中的中文字符进行编码</p>
     *
     * @param srcUrl 原始下载地址
     * @return String 编码后的地址
     */
    private String encodeUrl(String srcUrl) {
        StringBuilder buff = null;
        if (srcUrl != null) {
            buff = new StringBuilder();
            for (int i = 0; i < srcUrl.length(); i++) {
                char nowChar = srcUrl.charAt(i);
                // Each char whose value lies in the checked range is percent-encoded on its own by
                // URLEncoder, using the platform default charset. Every other char, including '/',
                // ':' and '%', is copied unchanged, so escapes already in the URL survive.
                if (nowChar >= 0x4e00 && nowChar <= 0x29fa5) {
                    buff.append(URLEncoder.encode(String.valueOf(nowChar)));
                } else {
                    buff.append(nowChar);
                }
            }
            return buff.toString();
        }
        return null;
    }

    /**
     * 函数功能:累加已下载字节数<br>
     * 特殊说明:
     * 
     * @param size 新下载的字节数
     */
    protected synchronized void append(int size) {
        // This is synchronized because every slice thread calls it as it writes, and each new
        // DownloadThread also adds its restored length here. The poll loop reads the sum for
        // progress.
        this.mDownloadLength += size;
    }

    /**
     * 函数功能:下载<br>
     * 特殊说明:
     * 
     * @param listener 下载状态回调监听，可为空
     */
    public void download(final IOnDownloadListener listener) {
        // 初始化数据库
        this.mDatabaseUtil = new DatabaseUtil(this.mContext);

        // This catch covers only work on the calling thread.
        try {
            // 设置开始
            if (listener != null)
                listener.OnDownloadStart();
            // 开启下载线程
            new Thread() {
                @Override
                public void run() {
                    try {
                        // 访问网络资源
                        HttpURLConnection conn = (HttpURLConnection) new URL(mUrlStr).openConnection();
                        // This probe reads only the status and Content-Length. Any status other
                        // than 200 ends the worker without an OnDownloadEnd call.
                        conn.setConnectTimeout(3000);
                        // 请求返回状态200 代表成功
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // 获取文件长度
                            mFileLength = conn.getContentLength();
                            conn.disconnect();
                            // 读取文件名
                            String filename = mUrlStr.substring(mUrlStr.lastIndexOf('/') + 1);
                            // 临时文件命名
                            String tempFile = filename + ".tmp";

                            // 创建目录
                            File directory = new File(mSaveDirectory);
                            // The result of mkdirs is ignored, so a directory that already exists
                            // is accepted.
                            directory.mkdirs();
                            // 保存文件，临时文件
                            mSaveFile = new File(mSaveDirectory, filename);
                            // The check runs before preallocation. A saved file whose MD5 matches
                            // ends the run with success. A mismatched file is deleted together
                            // with this URL's resume rows, so the slices below start again from
                            // zero.
                            mTempFile = new File(mSaveDirectory, tempFile);

                            // 如果要下载的文件已经存在, 则直接回调
                            if (checkFileMd5(mSaveFile, true)) {
                                if (listener != null) {
                                    listener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, mSaveFile.getAbsolutePath());
                                }
                                return;
                            }

                            // 预先设置临时文件的大小
                            mAccessFile = new RandomAccessFile(mTempFile, "rws");
                            // Sizing the temp file to the full length up front lets each slice
                            // seek to its own offset and write there in any order.
                            mAccessFile.setLength(mFileLength);
                            mAccessFile.close();

                            // 每条线程下载多大
                            mBlock = (mFileLength + mThreadCount - 1) / mThreadCount;

                            // 开启线程去下载自己的资源
                            for (int i = 0; i < mThreadCount; i++) {
                                // mBlock rounds up. For example, 1001 bytes over two threads gives
                                // 501: slice 0 asks for bytes 0-500 and slice 1 for 501-1001, one
                                // past the last byte. The server delivers 500 bytes, and
                                // DownloadThread treats reaching its end position as done. Each
                                // constructor reads or inserts its database row before start.
                                mLoadThreads[i] = new DownloadThread(mContext, FileDownloader.this, mDatabaseUtil, mUrlStr, mTempFile, mBlock, i);
                                mLoadThreads[i].start();
                            }
                            // 循环判断所有线程是否完成下载
                            while (!mIsPause && !mIsFinished) {
                                // The run is assumed done until a slice proves otherwise. The loop
                                // exits when a full pass finds every slice finished, or when
                                // setPause sets mIsPause.
                                mIsFinished = true;
                                // 0.5秒更新一次进度
                                Thread.sleep(500);
                                for (int i = 0; i < mThreadCount; i++) {
                                    if (mLoadThreads[i] != null) {
                                        // 更新每个线程下载进度
                                        synchronized ("lock") {
                                            // Locking on the literal "lock" shares the interned
                                            // string with DownloadThread's insert, so row inserts
                                            // and these periodic updates never overlap.
                                            mDatabaseUtil.update(mUrlStr, mLoadThreads[i].getThreadId(), mLoadThreads[i].getDownloadLength());
                                        }
                                        if (mLoadThreads[i].isError()) {
                                            // A failed slice fails the download; the saved progress
                                            // stays for a resume.
                                            setPause();
                                            // The IOException lands in the catch below, which
                                            // reports DOWNLOAD_COMPLETE_FAIL.
                                            throw new IOException("download thread " + i + " failed");
                                        } else if (mLoadThreads[i].isFinished()) {
                                            continue;
                                        } else {
                                            mIsFinished = false;
                                        }
                                    }
                                }

                                // 回调刷新进度UI接口
                                if (listener != null) {
                                    // Progress includes restored bytes. For example, with 250 of
                                    // 1000 bytes appended, (float) 250 / 1000 * 100 gives 25.
                                    listener.OnDownloadUpdate((int) ((float) mDownloadLength / mFileLength * 100));
                                }
                            }

                            // This is false after a pause, so a paused run ends here with no
                            // OnDownloadEnd call, and setResume must start a new run.
                            if (mIsFinished) {
                                // 取消每一条线程
                                for (int i = 0; i < mThreadCount; i++) {
                                    if (mLoadThreads[i] != null) {
                                        // Every slice has already reported finished at this point,
                                        // so this only sets their pause flag.
                                        mLoadThreads[i].setPause();
                                    }
                                }
                                // 下载完成，修改文件名
                                mTempFile.renameTo(mSaveFile);
                                // 下载完验证MD5
                                if (checkFileMd5(mSaveFile, true)) {
                                    // The MD5 of the renamed file decides the outcome. A mismatch
                                    // deletes the file and this URL's rows before failure is
                                    // reported.
                                    if (listener != null)
                                        // 回调下载完成接口
                                        listener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, mSaveFile.getAbsolutePath());
                                } else {
                                    if (listener != null)
                                        // 回调下载完成接口
                                        listener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This is reached for network and file errors and for a failed slice. The
                        // progress rows stay in the database, so a later download can resume from
                        // them.
                        if (listener != null)
                            listener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.OnDownloadEnd(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, null);
        }

    }

    /**
     * 函数功能:是否完成<br>
     * 特殊说明:
     * 
     * @return Boolean True:下载完成 False:下载未完成
     */
    public Boolean isFinished() {
        return this.mIsFinished;
    }

    /**
     * 函数功能:暂停下载<br>
     * 特殊说明:
     */
    public void setPause() {
        this.mIsPause = true;
        for (int i = 0; i < mThreadCount; i++) {
            // Finished slices are left alone. The rest stop after their current buffer write,
            // keeping the bytes counted so far.
            if ((mLoadThreads[i] != null) && !(mLoadThreads[i].isFinished())) {
                mLoadThreads[i].setPause();
            }
        }
    }

    /**
     * 函数功能:继续下载<br>
     * 特殊说明:
     * 
     * @param listener 下载监听
     * @throws Exception 中断异常
     */
    public void setResume(IOnDownloadListener listener) throws Exception {
        this.mIsPause = false;
        // The counter is cleared because each DownloadThread built by the next download appends
        // its stored length again. Without this, restored bytes would be counted twice and
        // progress could pass 100.
        this.mDownloadLength = 0;
        download(listener);
    }
}
