package net.evvotec.sip.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SoundSettings implements Parcelable {
    /**
     * The flags cross the parcel one byte each, in the order sound, vibration, flash, mute,
     * speaker, Bluetooth, headset, then the connected devices. createFromParcel reads that same
     * order and always starts with an empty soundList.
     */
    public static final Parcelable.Creator<SoundSettings> CREATOR = new Parcelable.Creator<SoundSettings>() {
        @Override
        public SoundSettings createFromParcel(Parcel in) {
            SoundSettings soundSettings = new SoundSettings();
            soundSettings.soundList = new ArrayList();
            soundSettings.soundEnabled = in.readByte() != 0;
            soundSettings.vibrationEnabled = in.readByte() != 0;
            soundSettings.flashEnabled = in.readByte() != 0;
            soundSettings.isMuted = in.readByte() != 0;
            soundSettings.isSpeakerOn = in.readByte() != 0;
            soundSettings.isBluetoothConnected = in.readByte() != 0;
            soundSettings.isHeadsetConnected = in.readByte() != 0;
            in.readTypedList(soundSettings.connectedDevices, ConnectedDevice.CREATOR);
            return soundSettings;
        }

        @Override
        public SoundSettings[] newArray(int size) {
            return new SoundSettings[size];
        }
    };
    public boolean flashEnabled;
    public boolean isDefault;
    public List soundList;
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    // The call's audio: mute, speaker, Bluetooth and wired headset, and the devices it can use.
    public boolean isMuted;
    public boolean isSpeakerOn;
    public boolean isBluetoothConnected;
    public boolean isHeadsetConnected;
    public List<ConnectedDevice> connectedDevices = new ArrayList<>();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.soundEnabled ? (byte) 1 : 0);
        dest.writeByte(this.vibrationEnabled ? (byte) 1 : 0);
        dest.writeByte(this.flashEnabled ? (byte) 1 : 0);
        dest.writeByte(this.isMuted ? (byte) 1 : 0);
        dest.writeByte(this.isSpeakerOn ? (byte) 1 : 0);
        dest.writeByte(this.isBluetoothConnected ? (byte) 1 : 0);
        dest.writeByte(this.isHeadsetConnected ? (byte) 1 : 0);
        dest.writeTypedList(this.connectedDevices);
    }
}
