// Stand-in for the Weibo SDK's file provider (not the real SDK): the androidx FileProvider, so
// getUriForFile works for any authority the app declares.
package com.sina.weibo.sdk.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
