package event;

/**
 * Asks friend-circle lists to reload.
 */
public class FriendCircleRefreshEvent {
    public boolean refresh;

    public FriendCircleRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
