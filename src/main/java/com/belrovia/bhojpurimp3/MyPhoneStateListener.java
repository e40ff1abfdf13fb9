/*
 * Pauses the SongsActivity stream when the phone starts ringing; other call states do nothing.
 */
package com.belrovia.bhojpurimp3;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MyPhoneStateListener extends PhoneStateListener {
    public static Boolean phoneRinging = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    // Any exception from pausing is caught and discarded inside the callback.
                    SongsActivity.pauseStream();
                } catch (Exception e){

                }
                break;
        }
    }
}
