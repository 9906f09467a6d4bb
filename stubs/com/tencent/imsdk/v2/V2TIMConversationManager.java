// Stand-in for the Tencent IM SDK's conversation manager (not the real SDK): keeps no conversations,
// so clearing unread counts always succeeds.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp,
                                                    long cleanSequence, V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
