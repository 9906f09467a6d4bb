// Stand-in for the Aliyun NUI speech SDK's constants (not the real SDK).
package com.alibaba.idst.nui;

public class Constants {
    public enum ModeType {
        MODE_STREAM_INPUT_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }
}
