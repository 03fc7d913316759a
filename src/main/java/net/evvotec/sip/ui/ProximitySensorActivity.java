/*
 * Base for call screens that turn the display off while the proximity sensor is covered. In
 * onStart, sensing begins unless the shared audio stream manager reports speaker mode: this
 * activity registers for sensor events and acquires a proximity wake lock. In onStop it
 * unregisters and releases that lock. Setting proximityEnabled to false before onStart disables
 * sensing.
 */
package net.evvotec.sip.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public abstract class ProximitySensorActivity extends BaseActivity implements SensorEventListener
{
    /**
     * Updated by each sensor event, and this class never reads it.
     */
    public boolean isNear;
    public boolean isStarted;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Calls.INSTANCE);
    public boolean proximityEnabled = true;
    public SensorManager sensorManager;
    public PowerManager.WakeLock wakeLock;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Keep the screen on, show over the lock screen and turn the screen on
        getWindow().addFlags(2621568);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent)
    {
        // Readings below 0.1 count as near, so 0.0 gives true and 5.0 gives false.
        this.isNear = sensorEvent.values[0] < 0.1f;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.isStarted = true;
        // Passes true in speaker mode, which makes startProximitySensing do nothing.
        startProximitySensing(CallScapeApp.sharedAudioStreamManager.getAudioMode() == AudioStreamManager.AudioMode.SPEAKER);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        this.isStarted = false;
        stopProximitySensing();
    }

    public final void startProximitySensing(boolean speakerOn)
    {
        // Requires both the proximityEnabled flag and a non-speaker route; otherwise no listener
        // or wake lock is set up.
        if (this.proximityEnabled && !speakerOn)
        {
            String str = "[" + activityName() + ": Starting proximity wakelock (lolipop)]";
            Logger logger = this.logger;
            logger.debug(str, null);
            SensorManager sensorManager = (SensorManager) getSystemService("sensor");
            this.sensorManager = sensorManager;
            if (sensorManager != null)
            {
                // 8 is the proximity sensor type
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(8), 2);
            }
            // A lock is created only when the field is null, so repeated starts do not stack
            // locks.
            if (this.wakeLock == null)
            {
                try
                {
                    PowerManager powerManager = (PowerManager) getSystemService("power");
                    if (powerManager != null)
                    {
                        // 32 turns the screen off while the proximity sensor is covered
                        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(32, "net.evvotec.sip.call:proximity_wake_lock");
                        this.wakeLock = newWakeLock;
                        newWakeLock.acquire();
                    }
                }
                catch (Exception e)
                {
                    // Failures here are logged and swallowed, so the activity still starts without
                    // the lock.
                    logger.exception(e, null);
                }
            }
        }
    }

    public final void stopProximitySensing()
    {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            // Unregisters this listener from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
        PowerManager.WakeLock wakeLock = this.wakeLock;
        // Only a held lock is released, and the field is then cleared so the next start creates a
        // fresh lock.
        if (wakeLock != null && wakeLock.isHeld())
        {
            String str = "[" + activityName() + ": Stopping proximity wakelock (lolipop)";
            Logger logger = this.logger;
            logger.debug(str, null);
            this.wakeLock.release(1);
            this.wakeLock = null;
        }
    }
}
