package flipboard.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each posted event to the registered listeners, on the poster's thread. */
public class EventBus {
	public interface Listener {
		void onEvent(Object event);
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Listener listener) {
		listeners.add(listener);
	}

	public void unregister(Listener listener) {
		listeners.remove(listener);
	}

	public void post(Object event) {
		for (Listener listener : listeners) {
			listener.onEvent(event);
		}
	}
}
