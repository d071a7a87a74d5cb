/*
 * Builds messages from templates by plain %s substitution, with no other format specifiers.
 */
package common;

public class Messages {
    // Fills each %s in turn with the next argument.
    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            // Each search starts just past the previous %s, so format("a %s b %s", 1) yields "a 1
            // b %s", and the break drops arguments beyond the last %s.
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            out.append(template, start, at).append(arg);
            start = at + 2;
        }
        return out.append(template, start, template.length()).toString();
    }
}
