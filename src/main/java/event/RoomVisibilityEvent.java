package event;

/**
 * The settings switches for showing chat rooms and for personal recommendations.
 */
public class RoomVisibilityEvent {
    public boolean showChatroom;
    public boolean personalRecommend;
}
