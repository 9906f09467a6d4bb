package com.cyrezo.ai.xinjian.entity.cpchatdetail;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPChatDetailSceneCardResponse {
    public List<SceneCardItem> cards;

    /**
     * Non-static inner class, so creating one needs an enclosing CPChatDetailSceneCardResponse
     * instance.
     */
    public class SceneCardItem {
        public String content;
        public List<SceneCardItemContent> contents;
        public String cpId;
        public String createTime;
        public String icon;
        public String id;
        public String level;
        public String name;
        public String scope;

        public String getCreateTime() {
            return this.createTime;
        }

        // Stores the raw JSON and parses it into the contents list
        public void setContent(String content) {
            this.content = content;
            // contents is replaced on every call, so a null or empty content leaves an empty list,
            // not the old entries.
            this.contents = new ArrayList<>();
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONArray jsonArray = new JSONArray(content);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            if (jsonObject != null) {
                                SceneCardItemContent sceneCardItemContent = new SceneCardItemContent();
                                // optString returns an empty string for a missing key, so an
                                // absent agentId or content becomes "" rather than null.
                                if (jsonObject.optString("agentId") != null) {
                                    sceneCardItemContent.agentId = jsonObject.optString("agentId");
                                }
                                if (jsonObject.optString("content") != null) {
                                    sceneCardItemContent.content = jsonObject.optString("content");
                                }
                                this.contents.add(sceneCardItemContent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Also non-static; setContent can create it because it runs inside an instance of the
     * enclosing class.
     */
    public class SceneCardItemContent {
        public String agentId;
        public String content;
    }
}
