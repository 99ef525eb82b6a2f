// Stand-in for the NetEase IM SDK's local anti-spam verdict: operator 0 pass, 1 replace
// (content is the replaced text), 2 block, 3 send marked for the server's check.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
