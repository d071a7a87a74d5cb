/*
 * Mutable, ordered collection of use cases, backed by an ArrayList.
 */
package usecase;

import java.util.ArrayList;
import java.util.Collection;

public class UseCaseSet {
    public final Collection<Object> useCases = new ArrayList<>();
}
