/*
 * Fetches a cell value over the network and splits it at '|'. When exactly two parts come back, it
 * stores the first as the refund hotline and the second as the city id in shared state, then sends
 * message 4. Every other outcome, including a null value or an exception, sends 0.
 */
package cn.dralevik.centre;

import cn.talrolor.state.AppState;
import cn.dralevik.loader.HttpUtil;

class ConfigLoadTask implements Runnable {
    final TicketingOrderDetailsActivity activity;

    ConfigLoadTask(TicketingOrderDetailsActivity activity) {
            this.activity = activity;
    }

    @Override
    public void run() {
            String[] cellArray = null;
            try {
            String cell = HttpUtil.fetchCell();
            if (cell != null) {
                // the response holds two values separated by '|'
                cellArray = cell.split("\\|");
                // For example, "A|B" gives two parts and succeeds. A value with no separator, or
                // with more than one, is treated as a failure.
                if (cellArray != null && cellArray.length == 2) {
                    AppState.refundHotline = cellArray[0];
                    AppState.cityId = cellArray[1];
                    this.activity.uiHandler.sendEmptyMessage(4);
                } else {
                    this.activity.uiHandler.sendEmptyMessage(0);
                }
            } else {
                this.activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Throwable e) {
            this.activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
