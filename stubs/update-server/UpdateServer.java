// Stand-in for the update server that the app's updaters (Orange update and the Umeng update stand-in)
// ask for a newer version. It serves, on 127.0.0.1 only:
//   /update.json   the update description, one JSON object: {"versionCode":2,"versionName":"2.0",
//                  "apk":"http://127.0.0.1:<port>/<file name>","length":<bytes>,"md5":"<lowercase hex>",
//                  "updateType":0}; length and md5 are computed from the file at each request
//   /<file name>   the file itself; "Range: bytes=a-b" gives 206 with Content-Range, else 200
// Run: java stubs/update-server/UpdateServer.java <file> [port, default 8765, 0 = any free]
//      [versionCode, default 2] [updateType, default 0; 1 = forced]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Executors;

public class UpdateServer {
	public static void main(String[] args) throws Exception {
		final File file = new File(args[0]);
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
		final int versionCode = args.length > 2 ? Integer.parseInt(args[2]) : 2;
		final int updateType = args.length > 3 ? Integer.parseInt(args[3]) : 0;
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String range = exchange.getRequestHeaders().getFirst("Range");
				System.out.println("UpdateServer: " + exchange.getRequestMethod() + " " + path + (range == null ? "" : " " + range));
				try {
					if (path.equals("/update.json")) {
						byte[] data = Files.readAllBytes(file.toPath());
						StringBuilder md5 = new StringBuilder();
						for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
							md5.append(String.format("%02x", b & 0xff));
						}
						String json = "{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionCode + ".0\",\"apk\":\""
								+ base + file.getName() + "\",\"length\":" + data.length + ",\"md5\":\"" + md5 + "\",\"updateType\":" + updateType + "}";
						exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
						byte[] body = json.getBytes(StandardCharsets.UTF_8);
						send(exchange, 200, body, 0, body.length);
					} else if (path.equals("/" + file.getName())) {
						byte[] data = Files.readAllBytes(file.toPath());
						exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
						exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
						if (range == null || !range.startsWith("bytes=")) {
							send(exchange, 200, data, 0, data.length);
						} else {
							String[] ends = range.substring(6).split("-", -1);
							int start = Integer.parseInt(ends[0].trim());
							int end = ends[1].trim().isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1].trim()), data.length - 1);
							if (start > end) {
								exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
								send(exchange, 416, new byte[0], 0, 0);
							} else {
								exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
								send(exchange, 206, data, start, end + 1);
							}
						}
					} else {
						send(exchange, 404, new byte[0], 0, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					exchange.close();
				}
			}
		});
		// One thread per request: the updater's first GET reads only the headers and may leave its body unread.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("UpdateServer: " + base + "update.json serving " + file.getAbsolutePath());
	}

	private static void send(HttpExchange exchange, int code, byte[] data, int from, int to) throws IOException {
		exchange.sendResponseHeaders(code, to - from == 0 ? -1 : to - from);
		OutputStream out = exchange.getResponseBody();
		out.write(data, from, to - from);
		out.close();
	}
}
