/*
 * Tests FileDownloader's resume against an in-process HttpServer that serves a fixed file by byte
 * range. The server cuts the first download's second block to half its length but announces that
 * shorter length, so the reply itself ends cleanly. The first download must fail and store 2500
 * bytes for DatabaseUtil.query(url, 1). A second downloader for the same URL must ask only for the
 * rest and end with the whole file.
 */
package com.orange.update.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
	/**
	 * Odd length, 10001 bytes. The blocks are 0-5000 and 5001-10001, as the ranges traced below
	 * show.
	 */
	private final byte[] mApk = new byte[10001];
	private final List<String> mRanges = new ArrayList<String>();

	/** Serves mApk as game.apk; the first ranged request for the second block stops half way, as a closed stream does. */
	private HttpServer serve() throws IOException {
		for (int i = 0; i < mApk.length; i++) {
			mApk[i] = (byte) (i * 7 + i / 251);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String range = exchange.getRequestHeaders().getFirst("Range");
				int start = 0, end = mApk.length - 1;
				if (range != null) {
					// Drops the "bytes=" prefix. An end past the file is clipped to the last
					// index, so 5001-10001 serves up to 10000.
					String[] ends = range.substring(6).split("-");
					start = Integer.parseInt(ends[0]);
					end = Math.min(Integer.parseInt(ends[1]), end);
					synchronized (mRanges) {
						mRanges.add(range);
						// Cuts only a range starting past 0 while at most two ranged requests have
						// come, that is, the first download's second block. Traced: 5001 + (10000
						// - 5001) / 2 = 7500, so bytes 5001 to 7500, 2500 of them, are sent.
						if (start > 0 && mRanges.size() <= 2) {
							end = start + (end - start) / 2;
						}
					}
				}
				exchange.sendResponseHeaders(range == null ? 200 : 206, end + 1 - start);
				exchange.getResponseBody().write(mApk, start, end + 1 - start);
				exchange.close();
			}
		});
		// A pool thread per request lets the downloader's blocks be served at the same time.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static int end(FileDownloader downloader) throws InterruptedException {
		// The listener may be called off the test thread. A one-slot queue hands the end state
		// back, and the poll bounds the wait to 20 seconds.
		final BlockingQueue<Integer> ends = new ArrayBlockingQueue<Integer>(1);
		downloader.download(new IOnDownloadListener() {
			public void OnDownloadStart() {
			}

			public void OnDownloadUpdate(int progress) {
			}

			public void OnDownloadEnd(int downloadState, String filePath) {
				ends.add(downloadState);
			}
		});
		Integer end = ends.poll(20, TimeUnit.SECONDS);
		assertTrue("the download never ended", end != null);
		return end;
	}

	/** A slice cut short fails the download and keeps what was fetched; the next download resumes from there. */
	@Test
	public void shortSliceFailsKeepingProgressForResume() throws Exception {
		HttpServer server = serve();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(mApk)));
		File dir = Files.createTempDirectory("update").toFile();
		try {
			assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_FAIL, end(new FileDownloader(url, md5, dir.getPath(), RuntimeEnvironment.getApplication())));
			// Block 1's saved progress is the 2500 bytes that did arrive, 5001 to 7500.
			assertEquals(2500, new DatabaseUtil(RuntimeEnvironment.getApplication()).query(url, 1).getDownloadLength());
			assertEquals(UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS, end(new FileDownloader(url, md5, dir.getPath(), RuntimeEnvironment.getApplication())));
			// The resume starts at 5001 + 2500 = 7501. By now more than two ranges have been
			// logged, so this one is served in full.
			assertEquals("bytes=7501-10001", mRanges.get(mRanges.size() - 1));
			assertArrayEquals(mApk, Files.readAllBytes(new File(dir, "game.apk").toPath()));
		} finally {
			server.stop(0);
		}
	}
}
