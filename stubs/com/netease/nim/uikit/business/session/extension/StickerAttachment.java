// Stand-in for the NetEase IM UI kit's sticker attachment (a sticker by catalog and name).
package com.netease.nim.uikit.business.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerAttachment implements MsgAttachment {
    static final String TYPE = "sticker";
    private final String catalog;
    private final String chartlet;

    public StickerAttachment(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", TYPE).put("catalog", catalog).put("chartlet", chartlet).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
