package event;

import com.cyrezo.ai.xinjian.entity.FriendCircleBean;

/**
 * A comment was added to a friend-circle post.
 */
public class CommentAddedEvent {
    public FriendCircleBean.FriendCircleInteract interact;

    public CommentAddedEvent(FriendCircleBean.FriendCircleInteract interact) {
        this.interact = interact;
    }
}
