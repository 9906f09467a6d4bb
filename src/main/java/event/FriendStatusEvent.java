package event;

/**
 * A friend request for userId was answered: status "1" accepted, "0" rejected or removed.
 */
public class FriendStatusEvent {
    public String userId;
    public String status;

    public FriendStatusEvent(String userId, String status) {
        this.userId = userId;
        this.status = status;
    }
}
