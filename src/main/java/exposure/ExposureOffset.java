/*
 * A mutable holder for an exposure offset, kept as a boxed, nullable Double.
 */
package exposure;

public class ExposureOffset {
    public Double value;
}
