package com.orange.update.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName: DownloadThread
 * @Description: 文件下载线程
 */
public class DownloadThread extends Thread {
    /** 日志标签 */
    public static final String TAG = DownloadThread.class.getSimpleName();

    /** 下载文件的URL地址 */
    private String mUrlStr;

    /** SQLite数据库操作类 */
    private DatabaseUtil mDatabaseUtil;

    /** 文件下载对象 */
    private FileDownloader mFileDownloader;

    /** 上下文 */
    private Context mContext;

    /** 当前线程id */
    private int mThreadId;

    /** 已下载字节数 */
    private volatile int mDownloadLength = 0;

    /** 是否下载完成标识 */
    private volatile boolean mIsFinished = false;

    /** 是否暂停下载标识 */
    private volatile boolean mIsPause = false;

    /** 是否下载异常标识 */
    private volatile boolean mIsError = false;

    /** 保存文件对象 */
    private File mSaveFile;

    /** 下载文件请求的开始位置 */
    private int mStartPosition;

    /** 下载文件请求的结束位置 */
    private int mEndPosition;

    /**
     * 函数功能:构造方法<br>
     * 特殊说明:
     * 
     * @param context 上下文
     * @param fileDownLoader 下载文件对象
     * @param databaseUtil 断点续传数据库操作类
     * @param urlStr 下载路径
     * @param saveFile 文件保存路径
     * @param block 每个线程下载大小
     * @param threadId 线程id
     */
    public DownloadThread(Context context, FileDownloader fileDownLoader, DatabaseUtil databaseUtil, String urlStr, File saveFile, int block, int threadId) {
        this.mContext = context;
        this.mFileDownloader = fileDownLoader;
        this.mDatabaseUtil = databaseUtil;
        this.mUrlStr = urlStr;
        this.mSaveFile = saveFile;
        this.mThreadId = threadId;
        // 计算每个线程下载文件的起始位置和结束位置
        this.mStartPosition = threadId * block;
        this.mEndPosition = (threadId + 1) * block - 1;

        // 查找ID位置，并取到下载长度。
        ItemRecord record = this.mDatabaseUtil.query(this.mUrlStr, this.mThreadId);
        // A stored record means an earlier run already wrote this slice. Its length is added to
        // the downloader's total so progress counts those bytes too.
        if (record != null) {
            this.mDownloadLength = record.getDownloadLength();
            this.mFileDownloader.append(mDownloadLength);
        } else {
            // A string literal is interned, so this locks the same object as every other
            // synchronized ("lock") in the process, including the update loop in FileDownloader.
            synchronized ("lock") {
                this.mDatabaseUtil.insert(this.mUrlStr, this.mThreadId, mDownloadLength);
            }
        }
    }

    /**
     * 函数功能:构造方法<br>
     * 特殊说明:
     * 
     * @param urlStr 下载路径
     */
    public DownloadThread(String urlStr) {
        // Only the URL is set here. The file, database and downloader stay null.
        this.mUrlStr = urlStr;
    }

    /**
     * 函数功能:获取已下载字节数<br>
     * 特殊说明:
     * 
     * @return int 已下载字节数
     */
    public int getDownloadLength() {
        return this.mDownloadLength;
    }

    /**
     * 函数功能:获取线程id <br>
     * 特殊说明:
     * 
     * @return int 线程id
     */
    public int getThreadId() {
        return this.mThreadId;
    }

    /**
     * 函数功能:获取线程是否异常<br>
     * 特殊说明:
     * 
     * @return boolean true:线程异常 false:线程没异常
     */
    public boolean isError() {
        return this.mIsError;
    }

    /**
     * 函数功能:获取线程是否完成<br>
     * 特殊说明:
     * 
     * @return boolean 是否完成
     */
    public boolean isFinished() {
        return this.mIsFinished;
    }

    /*
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        // 文件下载完成则不执行if的代码
        RandomAccessFile accessFile;
        try {
            // 访问文件
            accessFile = new RandomAccessFile(this.mSaveFile, "rwd");
            // 文件定位
            accessFile.seek(this.mStartPosition + this.mDownloadLength);
            // A slice counts as done when it reaches end + 1, or when it stops exactly at end.
            // Example: start 500, end 999, 500 bytes done gives 1000 == end + 1.
            if (((this.mEndPosition + 1) == (this.mStartPosition + this.mDownloadLength))
                    || (this.mEndPosition == (this.mStartPosition + this.mDownloadLength))) {
                // 下载完成
                this.mIsFinished = true;
                accessFile.close();
                return;
            } else {
                // 开启url链接
                HttpURLConnection con = (HttpURLConnection) new URL(mUrlStr).openConnection();
                // 设置连接时间为3秒
                con.setConnectTimeout(3000);
                con.setRequestMethod("GET");
                // 设置接收数据的范围
                con.setRequestProperty("Range", "bytes=" + (this.mStartPosition + this.mDownloadLength) + "-" + this.mEndPosition);
                InputStream instream = con.getInputStream();
                // 读取内容的缓冲区
                byte[] buffer = new byte[1024];
                int len;
                // The pause flag is checked before each read, so a pause stops at most one 1 KB
                // buffer later.
                while (!mIsPause && ((len = instream.read(buffer)) != -1)) {
                    accessFile.write(buffer, 0, len);
                    // The shared total and this slice's own count grow by the same amount, so the
                    // stored progress matches the file.
                    this.mFileDownloader.append(len);
                    this.mDownloadLength += len;
                }
                instream.close();
                con.disconnect();
                accessFile.close();

                if (((this.mEndPosition + 1) == (this.mStartPosition + this.mDownloadLength))
                        || (this.mEndPosition == (this.mStartPosition + this.mDownloadLength))) {
                    // 下载完成
                    this.mIsFinished = true;
                } else {
                    // Stopped early, by pause or by a short stream. A short stream counts as an
                    // error; either way the stored length lets a later run continue.
                    this.mIsError = !mIsPause;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including connect or open errors, is reported only through this flag,
            // which the polling loop reads.
            this.mIsError = true;
        }
    }

    public void setFinished(boolean aIsFinished) {
        mIsFinished = aIsFinished;
    }

    public void setIsError(boolean mIsError) {
        this.mIsError = mIsError;
    }

    /**
     * 函数功能:暂停下载<br>
     * 特殊说明:
     */
    public void setPause() {
        this.mIsPause = true;
    }
}
