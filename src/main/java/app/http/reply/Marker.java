package app.http.reply;

/**
 * Declares no members, so implementing it adds no behavior.
 */
public interface Marker {
}
