package event;

/**
 * The app went to the foreground (visible) or the background.
 */
public class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
