package callback;

/**
 * Result of an image load: the loaded resource, or the cause of the failure.
 */
public interface ImageLoadCallback<T> {

    void onLoadSuccess(T resource);

    void onLoadFailed(Throwable e);
}
