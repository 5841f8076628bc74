/*
 * Serves files from a data folder. Any path containing .. gets 404. An existing file is sent with
 * a type chosen by its extension, and JSON has the two hosts rewritten to this server. A missing
 * .zip is built from the same-named .svg, plus the .png only if present. Anything else gets 404
 * without a body.
 */
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the catalogue server (RequestClient's hosts https://bucket.example and
 * https://cdn.example): serves the files of a data folder (stubs/catalogue-data) on loopback under
 * the same paths, /op_dev/... The app is pointed at it with -Dcatalogue.url=http://127.0.0.1:PORT.
 * JSON is served with those two hosts replaced by this server's address, so the picture and banner
 * URLs in it lead here too. A picture's zip (themes/ID.zip, RequestClient.zipPath's download) is
 * made on request from its ID.svg and ID.png.
 *
 * Run: java stubs/catalogue/CatalogueServer.java [port (8080)] [data folder (stubs/catalogue-data)]
 */
public final class CatalogueServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/catalogue-data");
		HttpServer server = start(port, data);
		System.out.println("catalogue server: http://127.0.0.1:" + server.getAddress().getPort() + " serving " + data.getAbsolutePath());
	}

	/** Starts serving data on 127.0.0.1:port (0 picks a free port); stop with server.stop(0). */
	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> serve(exchange, data, base));
		server.start();
		return server;
	}

	static void serve(HttpExchange exchange, File data, String base) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(data, path);
		byte[] body = null;
		String type = "application/octet-stream";
		if (!path.contains("..")) {
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
				if (path.endsWith(".json")) {
					type = "application/json";
					body = new String(body, StandardCharsets.UTF_8).replace("https://bucket.example", base)
							.replace("https://cdn.example", base).getBytes(StandardCharsets.UTF_8);
				} else if (path.endsWith(".svg")) {
					type = "image/svg+xml";
				} else if (path.endsWith(".png")) {
					type = "image/png";
				}
			} else if (path.endsWith(".zip")) {
				String stem = file.getPath().substring(0, file.getPath().length() - 4);
				if (new File(stem + ".svg").isFile()) {
					body = zip(new File(stem + ".svg"), new File(stem + ".png"));
					type = "application/zip";
				}
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] zip(File... files) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File file : files) {
				if (file.isFile()) {
					zip.putNextEntry(new ZipEntry(file.getName()));
					zip.write(Files.readAllBytes(file.toPath()));
					zip.closeEntry();
				}
			}
		}
		return bytes.toByteArray();
	}
}
