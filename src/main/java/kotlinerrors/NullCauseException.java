/*
 * A NullPointerException subtype that can be caught apart from other NullPointerExceptions.
 */
package kotlinerrors;

public class NullCauseException extends NullPointerException {
}
