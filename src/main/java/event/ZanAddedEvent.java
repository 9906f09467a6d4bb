package event;

import com.cyrezo.ai.xinjian.entity.FriendCircleBean;

/**
 * A like was added to a friend-circle post.
 */
public class ZanAddedEvent {
    public FriendCircleBean.FriendCircleInteract interact;

    public ZanAddedEvent(FriendCircleBean.FriendCircleInteract interact) {
        this.interact = interact;
    }
}
