/*
 * Requests a voice code for a phone number off the UI thread, holding the response in a local
 * variable. Return number "2" sends message 2 and "0" sends 0. A null response, other numbers and
 * exceptions send nothing, so RegisterHandler then shows no toast.
 */
package cn.dralevik.centre;

import cn.dralevik.domain.ThemeDataBean;
import cn.dralevik.loader.ScenicRepository;

class PhoneCheckTask implements Runnable {
    final RegisterActivity activity;
    private final String phoneNumber;

    PhoneCheckTask(RegisterActivity activity, String phoneNumber) {
            this.activity = activity;
            this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
            try {
            ThemeDataBean result = ScenicRepository.requestVoiceCode("0", this.phoneNumber);
            if (result != null) {
                String returnNo = result.getReturnNo();
                if ("2".equals(returnNo)) {
                    this.activity.handler.sendEmptyMessage(2);
                } else if ("0".equals(returnNo)) {
                    this.activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
