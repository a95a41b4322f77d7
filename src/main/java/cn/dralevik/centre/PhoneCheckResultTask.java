/*
 * Requests a voice code for a phone number in the background and keeps the response on the
 * activity. Return number "2" sends message 2 and "0" sends 0. A null response, any other number
 * or an exception sends nothing, so RegisterHandler shows no toast.
 */
package cn.dralevik.centre;

import cn.dralevik.loader.ScenicRepository;

class PhoneCheckResultTask implements Runnable {
    final RegisterActivity activity;
    private final String phoneNumber;

    PhoneCheckResultTask(RegisterActivity activity, String phoneNumber) {
            this.activity = activity;
            this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
            try {
            this.activity.codeResult = ScenicRepository.requestVoiceCode("0", this.phoneNumber);
            if (this.activity.codeResult != null) {
                String returnNo = this.activity.codeResult.getReturnNo();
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
