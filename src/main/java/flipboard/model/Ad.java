package flipboard.model;

/** An ad as the ad server sends it (issue 7 reads its fields). */
public class Ad {
}
