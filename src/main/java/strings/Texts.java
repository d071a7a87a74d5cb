/*
 * String concatenation helper; a null value appears as the text null.
 */
package strings;

public final class Texts {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
