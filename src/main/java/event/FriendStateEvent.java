package event;

/**
 * A relation to userId changed; type is the page or relation type it came from.
 */
public class FriendStateEvent {
    public String type;
    public String userId;

    public FriendStateEvent(String type, String userId) {
        this.type = type;
        this.userId = userId;
    }
}
