/*
 * Builds a form string from the params and sends it either as the POST body or appended to a GET
 * URL, then reads the whole reply into a UTF-8 string. A method value other than GET or POST is
 * sent as a plain GET without the params. Errors that surface as IOException return "", and that
 * includes HTTP error statuses, which make getInputStream throw.
 */
package com.melrotix.commonclasses;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Makes one HTTP call and returns the reply's body. A failed call gives "", so that the callers'
 * own JSONException paths apply.
 */
public class ServiceHandler {

	public final static int GET = 1;
	public final static int POST = 2;

	public String makeServiceCall(String url, int method) {
		// Same as passing no params, so the request carries no form data.
		return makeServiceCall(url, method, null);
	}

	/**
	 * POST sends the params form-encoded in the body; GET appends them to the query.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					// Both name and value are URL-encoded, so a space becomes '+': the pair number
					// and "98470 12345" goes out as number=98470+12345.
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			if (method == GET && form.length() > 0) {
				// Any query already in the URL is kept: "a.php?x=1" with form y=2 becomes
				// "a.php?x=1&y=2".
				url += (url.contains("?") ? "&" : "?") + form;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (method == POST) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads to end of stream in 4 KB chunks and decodes only once at the end, so a
			// multi-byte character split across two chunks stays intact.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
