package event;

import com.cyrezo.ai.xinjian.entity.CloudStrategyInfo;

/**
 * The cloud strategy was loaded; App.cloudStrategy already holds it.
 */
public class CloudStrategyEvent {
    public CloudStrategyInfo cloudStrategyInfo;

    public CloudStrategyEvent(CloudStrategyInfo cloudStrategyInfo) {
        this.cloudStrategyInfo = cloudStrategyInfo;
    }
}
