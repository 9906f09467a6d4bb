// Stand-in for the Weibo SDK's access token (not the real SDK); never issued here.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
