package reactive;

import io.reactivex.disposables.Disposable;

/**
 * Receives the callbacks of a subscription.
 *
 * @param <T> the type of output
 */
public interface Observer<T> {

    /**
     * Called when the subscription starts.
     *
     * @param disposable the {@link Disposable} of the subscription
     */
    void onSubscribe(Disposable disposable);

    /**
     * Called at the completion of the flow
     */
    void onComplete();

    /**
     * Called when the flow fails.
     *
     * @param throwable the throwable
     */
    void onError(Throwable throwable);

    /**
     * Called for each item.
     *
     * @param item the item received
     */
    void onNext(T item);
}
