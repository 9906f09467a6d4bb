package events;

/**
 * The web page reports an avatar change; json carries userId and isSuccess.
 */
public class UserAvatarEvent {
    public String json;

    public UserAvatarEvent(String json) {
        this.json = json;
    }
}
