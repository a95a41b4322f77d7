package cn.dralevik.centre;

import cn.dralevik.domain.ResuInfo;
import cn.dralevik.loader.HttpUtil;

class ResumeLoadTask implements Runnable {
    final CancelOrderClickListener listener;

    ResumeLoadTask(CancelOrderClickListener listener) {
            this.listener = listener;
    }

    @Override
    public void run() {
            try {
            String url = this.listener.listener.hotel.cancelUrl;
            String response = HttpUtil.fetchText(url);
            this.listener.listener.hotel.cancelResult = new ResuInfo();
            this.listener.listener.hotel.cancelResult = this.listener.listener.hotel.gson.fromJson(response, ResuInfo.class);
            if (this.listener.listener.hotel.cancelResult != null) {
                this.listener.listener.hotel.uiHandler.sendEmptyMessage(3);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
