package com.app.shenqianapp.msg.location;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The UI kit's location hook. The kit sends no location messages, so it asks nothing of it.
 */
public class NimLocationProvider implements LocationProvider {
}
