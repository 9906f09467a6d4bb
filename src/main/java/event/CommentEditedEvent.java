/*
 * Carries the post id, comment id and new text of an edited comment; all three public fields are
 * filled by the constructor.
 */
package event;

/**
 * A comment's text was edited.
 */
public class CommentEditedEvent {
    public String friendCircleId;
    public String commentId;
    public String content;

    public CommentEditedEvent(String friendCircleId, String commentId, String content) {
        this.friendCircleId = friendCircleId;
        this.commentId = commentId;
        this.content = content;
    }
}
