package flipboard.model;

/** A count shown on a profile, e.g. type "readers", value "1200", displayName "readers". */
public class Metric {
	public String type;
	public String value;
	public String displayName;
}
