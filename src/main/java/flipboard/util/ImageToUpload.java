package flipboard.util;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A local image and the URL reserved for it on the server. */
public class ImageToUpload {
	public final String reservedUrl;
	public final String path;

	public ImageToUpload(String reservedUrl, String path) {
		this.reservedUrl = reservedUrl;
		this.path = path;
	}

	/** Sends the image to its reserved URL; true when the server took it. */
	public boolean upload() throws Exception {
		JsonObject body = new JsonObject();
		body.addProperty("data", Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP));
		HttpURLConnection connection = (HttpURLConnection) new URL(reservedUrl).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
	}
}
