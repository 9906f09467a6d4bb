package reactive;

/**
 * An {@link Observer} of one type that can itself be subscribed to for another type.
 *
 * @param <R> the type of output
 * @param <T> the type of input
 */
public interface Subject<T, R> extends Observer<T>, Subscribable<R> {

}
