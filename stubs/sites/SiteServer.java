// Stand-in for the two web sites the app reads, www.dailymail.co.uk and www.readability.com: one
// HTTP server on 127.0.0.1, port 80, with both names mapped there by the hosts file beside it
// (given to the JVM as -Djdk.net.hosts.file). It serves the files of a folder by the request's
// path; /m?url=U (U encoded as a query value) fetches U and answers with that page's body inside
// <article>, with no <article> when the page has no text, or an error status when U can't be
// fetched.
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class SiteServer {
	private static HttpServer server;

	public static synchronized void start(final File folder) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// A readability request fetches a page from this same server, so it serves several at once.
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String url = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (url == null && pair.startsWith("url=")) {
				url = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
			}
		}
		int status = 200;
		byte[] body;
		try {
			if (path.equals("/m") && url != null) {
				Element page = Jsoup.connect(url).get().body();
				// The whole body goes into <article> unchanged, while Readability picked out only
				// the article's text.
				String article = page.hasText() ? "<article>" + page.html() + "</article>" : "";
				body = ("<html><body>" + article + "</body></html>")
						.getBytes(StandardCharsets.UTF_8);
			} else {
				// The Host header is never read, so both site names get the same folder's files,
				// unlike the two real sites.
				body = Files.readAllBytes(new File(folder, path).toPath());
			}
		} catch (IOException e) {
			status = 404;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Serves the folder given as the first argument until the process is stopped. */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]));
	}
}
