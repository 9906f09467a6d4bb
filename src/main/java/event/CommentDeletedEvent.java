package event;

/**
 * A comment was deleted from a friend-circle post.
 */
public class CommentDeletedEvent {
    public String friendCircleId;
    public String commentId;

    public CommentDeletedEvent(String friendCircleId, String commentId) {
        this.friendCircleId = friendCircleId;
        this.commentId = commentId;
    }
}
