/*
 * Runs one local HTTP server per JVM on a free port and points the JVM's http proxy at it, so
 * every http request the app makes lands here whatever its host. Tests register canned replies
 * before opening a screen, then assert on what was logged. waitFor lets a test wait for work done
 * off the UI thread.
 */
package com.braririx.melrotix;

import com.melrotix.commonclasses.Commonutility;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The tests' API server: the app reaches it through the JVM proxy setting, so each request names
 * the app's own URL. It answers from {@link #replies} (path and query to body) or {@link #images},
 * and logs each request as "path?query body" in {@link #requests}. start() also resets the app's
 * shared state.
 */
public final class ApiServer {
	public static final Map<String, String> replies = Collections.synchronizedMap(new HashMap<String, String>());
	public static final Map<String, byte[]> images = Collections.synchronizedMap(new HashMap<String, byte[]>());
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server;

	public static void start() throws IOException {
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back below for the proxy
			// setting.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ApiServer::answer);
			server.start();
			// With the proxy set, HttpURLConnection sends http URLs here in absolute form. The
			// maps are keyed by the path part, and the host is ignored, so an image at any host's
			// /food.png is found under "/food.png".
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		// Cleared on every start, even when the server is already running, so each test sees only
		// its own replies and requests.
		replies.clear();
		images.clear();
		requests.clear();
		// AsyncTasks run their background part at once; results still arrive through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The static lists and ids in Commonutility outlive a single test, so they are emptied
		// here before each test's own setup adds to them.
		Commonutility.arrlist_CityName.clear();
		Commonutility.arrlist_CityId.clear();
		Commonutility.arr_catdataobjects.clear();
		Commonutility.arr_featuredataobject.clear();
		Commonutility.arr_postdataobject.clear();
		Commonutility.arr_clickfeatureDataobject.clear();
		Commonutility.setCity_Name("");
		Commonutility.setCity_ID("");
		Commonutility.setPrevious_City_ID("");
		Commonutility.setNest_Sub_Cat_ID("");
	}

	/** Runs the UI thread until done holds (for work on other threads, such as a Filter's), at most 5 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 250 rounds of 20 ms make the 5 s limit. When time runs out the method returns without
		// error, so the caller's next assertion reports the failure.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		// A request without a query is keyed by its path alone, as "/app/city.php"; one with a
		// query adds the raw query, as "/app/posts.php?featured=1&cityid=1".
		String path = exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// trim drops the trailing space when the body is empty, so a GET logs just its key.
		requests.add((path + " " + body).trim());
		String reply = replies.get(path);
		// A text reply wins over an image with the same key, and a key found in neither map gets
		// 404.
		byte[] bytes = reply == null ? images.get(path) : reply.getBytes(StandardCharsets.UTF_8);
		// A length of -1 tells the server that no body follows, which is what the 404 needs.
		exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (bytes != null) {
				out.write(bytes);
			}
		}
	}
}
