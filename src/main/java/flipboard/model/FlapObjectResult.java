package flipboard.model;

/** A reply that carries whether the request succeeded and its result. */
public class FlapObjectResult {
	public boolean success;
	public Object result;
}
