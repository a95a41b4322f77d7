/*
 * Background job that fetches the cancel URL held by the activity, which it reaches through the
 * listener and its handler. It parses the JSON reply into a result object and reports to the
 * activity's UI handler: 3 when parsing yields an object, and 0 when it yields null or anything
 * throws.
 */
package cn.dralevik.centre;

import cn.dralevik.domain.ResuInfo;
import cn.dralevik.loader.HttpUtil;

class CancelOrderTask implements Runnable {
    final CancelOrderClickListener listener;

    CancelOrderTask(CancelOrderClickListener listener) {
            this.listener = listener;
    }

    @Override
    public void run() {
            try {
            String url = this.listener.handler.activity.cancelUrl;
            String response = HttpUtil.fetchText(url);
            this.listener.handler.activity.cancelResult = new ResuInfo();
            this.listener.handler.activity.cancelResult = this.listener.handler.activity.gson.fromJson(response, ResuInfo.class);
            // Gson returns null for an empty reply, so that case is reported as a failure.
            if (this.listener.handler.activity.cancelResult != null) {
                this.listener.handler.activity.uiHandler.sendEmptyMessage(3);
            } else {
                this.listener.handler.activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            this.listener.handler.activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
