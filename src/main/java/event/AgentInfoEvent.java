package event;

/**
 * An agent's info changed; json is the agent as the web page sent it, if any.
 */
public class AgentInfoEvent {
    public String json;
    public boolean changed;

    public AgentInfoEvent() {
    }

    public AgentInfoEvent(String json) {
        this.json = json;
    }

    public AgentInfoEvent(String json, boolean changed) {
        this.json = json;
        this.changed = changed;
    }
}
