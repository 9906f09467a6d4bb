// Stand-in for the Baidu location SDK's client (not the real SDK): locates nothing.
package com.baidu.location;

public class LocationClient {
    public void disableLocInForeground(boolean removeNotification) {
    }

    public void stop() {
    }
}
