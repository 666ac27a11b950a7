/*
 * Empty generic marker interface that declares no methods and has an unbounded type parameter.
 */
package unnamed;

public interface GenericMarker<T> {
}
