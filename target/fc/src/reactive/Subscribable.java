package reactive;

/**
 * A source that {@link Observer}s can subscribe to.
 *
 * @param <T> the type of output
 */
public interface Subscribable<T> {

    /**
     * Subscribes the given observer.
     *
     * @param observer the subscribing Observer
     */
    void subscribe(Observer<? super T> observer);
}
