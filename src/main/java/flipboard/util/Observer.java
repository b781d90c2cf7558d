package flipboard.util;

/** Hears what an observed object sends: the sender, the message and its data. */
public interface Observer {
	void notify(Object sender, Object message, Object data);
}
