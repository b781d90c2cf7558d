package flipboard.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.Callable;

import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.model.FlapObjectResult;
import rx.Observable;
import rx.functions.Func1;

/** The content API's client for the calls made through rx; each call runs when subscribed. */
public class FlapClient {
	private static final FlapClient instance = new FlapClient();

	public static FlapClient getInstance() {
		return instance;
	}

	/** Follows the user with the uid on the service. */
	public Observable<FLObject> followFlipboard(String uid, String serviceId) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("service", serviceId);
		return request("/social/follow", body);
	}

	/**
	 * Flips the items into the target (a magazine) on the service with the text, the image at the
	 * reserved URL (or none) and the items' previews.
	 */
	public Observable<FlapObjectResult> compose(String text, String service, String imageUrl, String targetId, List items, FLObject[] objects) {
		JsonObject body = new JsonObject();
		body.addProperty("text", text);
		body.addProperty("service", service);
		body.addProperty("imageURL", imageUrl);
		body.addProperty("target", targetId);
		body.add("items", JsonParser.parseString(JsonSerializationWrapper.toJson(items)));
		body.add("objects", JsonParser.parseString(JsonSerializationWrapper.toJson(objects)));
		return request("/flip/compose", body).map(new Func1<FLObject, FlapObjectResult>() {
			@Override
			public FlapObjectResult call(FLObject reply) {
				return JsonSerializationWrapper.fromJson(reply.toString(), FlapObjectResult.class);
			}
		});
	}

	private Observable<FLObject> request(final String path, final Object body) {
		return Observable.fromCallable(new Callable<FLObject>() {
			@Override
			public FLObject call() throws Exception {
				return JsonSerializationWrapper.fromJson(Flap.post(path, FlipboardManager.instance.user, body).toString(), FLObject.class);
			}
		});
	}
}
