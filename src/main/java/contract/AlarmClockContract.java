/*
 * Pairs the callbacks a clock screen receives with the requests it can make for one agent's clock.
 * Each view callback carries a success flag and a message, and each matches a presenter request by
 * name: load, add, delete and generate audio.
 */
package contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.Clock.AddUserAlarmClockReq;
import com.cyrezo.ai.xinjian.entity.Clock.UserClockByAgentResp;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;

/**
 * Contract for the good-morning / good-night clock of one agent.
 */
public interface AlarmClockContract {

    interface AlarmClockViewContract extends BaseContract.View {

        /**
         * result is a boxed Boolean here and in the two callbacks below it, so testing it directly
         * unboxes it and throws if null is passed.
         */
        void showUserClock(Boolean result, UserClockByAgentResp body, String msg);

        void showAddAlarmClockResult(Boolean result, String msg, AddUserAlarmClockReq body);

        void onDeleteAlarmClockResult(Boolean result, String msg);

        void onGenerateAudio(generateAudioInfo audioInfo, boolean result, String msg, String theme, String from);
    }

    interface AlarmClockPresenterContract extends BaseContract.Presenter<AlarmClockViewContract> {

        void loadUserClockByAgent(String id);

        void addAlarmClock(AddUserAlarmClockReq alarmClock);

        void deleteAlarmClock(String id);

        void generateAudio(String text, String msgId, String agentId, String duration, String path);
    }
}
