// Stand-in for the JPush client SDK's custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
