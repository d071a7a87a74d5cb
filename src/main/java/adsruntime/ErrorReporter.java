/*
 * One-method callback taking a label and a throwable, so a lambda or method reference can
 * implement it.
 */
package adsruntime;

public interface ErrorReporter {
    void report(String label, Throwable error);
}
