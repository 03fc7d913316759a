/*
 * Popup window that also implements the sensor-event and dismiss listener callbacks.
 * onAccuracyChanged and onDismiss are empty, and onSensorChanged only reads the event's first
 * value into a local.
 */
package net.evvotec.sip.ui.widgets;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.PopupWindow;

public class ProximitySensorPopup extends PopupWindow implements SensorEventListener, PopupWindow.OnDismissListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float value = event.values[0];
    }
}
