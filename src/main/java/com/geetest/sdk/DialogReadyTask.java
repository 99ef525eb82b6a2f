/*
 * Runs when the captcha dialog is ready. It first cancels the pending watchdog timeout on the
 * manager's handler. Then, for each pending request not cancelled, it sends the listener a JSON
 * summary, makes the flow's dialog show or load its web content, may open the button's dialog, and
 * reports statistics. All state is reached through the manager held by the watchdog task, using
 * CaptchaManager's static accessors. Nothing happens when the manager has no active flow or that
 * flow is destroyed.
 */
package com.geetest.sdk;

import android.app.Activity;

import com.geetest.sdk.views.GT3GeetestButton;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogReadyTask implements Runnable {

    public final CaptchaManager.WatchdogTask holder;

    public DialogReadyTask(CaptchaManager.WatchdogTask watchdog) {
        this.holder = watchdog;
    }

    @Override
    public void run() {
        if (CaptchaManager.getActiveFlow(this.holder.manager) != null && !CaptchaManager.getActiveFlow(this.holder.manager).isDestroyed()) {
            if (CaptchaManager.getHandler(this.holder.manager) != null) {
                try {
                    // Removes the watchdog runnable and message 1 so the timeout cannot fire after
                    // the dialog is ready; any exception here is swallowed so notification still
                    // goes ahead.
                    CaptchaManager.getHandler(this.holder.manager).removeCallbacks(CaptchaManager.getWatchdog(this.holder.manager));
                    CaptchaManager.getHandler(this.holder.manager).removeMessages(1);
                } catch (Exception e) {
                }
            }

            if (CaptchaManager.getPendingRequests(this.holder.manager) != null) {
                Iterator<RequestQueue.PendingRequest> it = ((ArrayList<RequestQueue.PendingRequest>) (ArrayList) CaptchaManager.getPendingRequests(this.holder.manager).entries).iterator();

                // The outer loop runs only once: when the iterator is exhausted it returns.
                while(true) {
                    while(it.hasNext()) {
                        RequestQueue.PendingRequest pendingRequest = it.next();
                        // Cancelled requests get no callback, no dialog change and no statistics.
                        if(pendingRequest.cancelled) {
                            continue;
                        }

                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("type", "Sensebot");
                            jsonObject.put("sdkVersion", "4.2.1");
                            jsonObject.put("challenge", pendingRequest.handler.request.settings.challenge);
                            // duration is milliseconds since the request's startTime, so a start
                            // at 1000 and a current time of 1750 gives 750. A JSONException is
                            // only printed, so the listener may receive a partial object.
                            jsonObject.put("duration", System.currentTimeMillis() - pendingRequest.handler.request.startTime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        pendingRequest.handler.request.listenerHolder.getListener().onDialogReady(jsonObject.toString());
                        CaptchaFlow captchaFlow = pendingRequest.handler.request.flow;
                        // Modes other than 2 and 3 never show the dialog; they only load web
                        // content into one already showing for an Activity that is not finishing.
                        if(captchaFlow.mode != 2 && captchaFlow.mode != 3) {
                            if(captchaFlow.dialog != null && captchaFlow.context instanceof Activity) {
                                if(!((Activity)captchaFlow.context).isFinishing()) {
                                    if(captchaFlow.dialog.isShowing()) {
                                        captchaFlow.dialog.loadWeb(captchaFlow.callback);
                                        captchaFlow.state = CaptchaFlow.ViewState.SHOW_WEB;
                                    }
                                }
                            }
                        } else {
                            // Mode 2 requires configReady; otherwise this exception leaves run and
                            // the remaining pending requests are not processed.
                            if(captchaFlow.mode == 2 && !captchaFlow.configReady) {
                                throw new IllegalArgumentException("Mode configuration error !");
                            }

                            captchaFlow.dialog.attach(captchaFlow.callback);
                            if(captchaFlow.context != null && captchaFlow.context instanceof Activity && !((Activity)captchaFlow.context).isFinishing()) {
                                // A hidden dialog is shown and the state becomes SHOW_WEB; a
                                // dialog already showing only reloads web content and keeps its
                                // state.
                                if(!captchaFlow.dialog.isShowing()) {
                                    captchaFlow.dialog.show();
                                    captchaFlow.state = CaptchaFlow.ViewState.SHOW_WEB;
                                } else {
                                    captchaFlow.dialog.loadWeb(captchaFlow.callback);
                                }
                            }
                        }

                        CaptchaConfig captchaConfig = pendingRequest.handler.request;
                        // In button mode 2, the button's dialog is opened by posting
                        // ShowDialogRunnable to the UI thread of the Activity found from the
                        // button's context.
                        if(captchaConfig.buttonMode == 2 && captchaConfig.buttonCallback != null) {
                            GT3GeetestButton.ClickListener buttonClick = (GT3GeetestButton.ClickListener)captchaConfig.buttonCallback;
                            if(!GT3GeetestButton.scanForActivity(buttonClick.button.context).isFinishing() && buttonClick.button.context != null) {
                                GT3GeetestButton.ClickListener listener = (GT3GeetestButton.ClickListener)captchaConfig.buttonCallback;
                                GT3GeetestButton.scanForActivity(listener.button.context).runOnUiThread(new ShowDialogRunnable(listener));
                            }
                        }

                        // Statistics are recorded and reported for each handled request, after the
                        // UI steps.
                        pendingRequest.handler.request.statistics.record("1");
                        pendingRequest.handler.reportStatistics(pendingRequest.handler.request);
                    }

                    return;
                }
            }
        }
    }
}
