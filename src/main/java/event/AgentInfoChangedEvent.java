package event;

/**
 * Posted sticky when the web page reports an agent change; changed is true when an agent was created.
 */
public class AgentInfoChangedEvent {
    public String json;
    public boolean changed;

    public AgentInfoChangedEvent(String json) {
        this.json = json;
    }

    public AgentInfoChangedEvent(String json, boolean changed) {
        this.json = json;
        this.changed = changed;
    }
}
