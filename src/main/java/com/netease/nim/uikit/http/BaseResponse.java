package com.netease.nim.uikit.http;

/**
 * Verdict of the content screening (anti_fraud): riskLevel PASS or REJECT.
 */
public class BaseResponse {
    private String riskLevel;

    public String getRiskLevel() {
        return riskLevel;
    }
}
