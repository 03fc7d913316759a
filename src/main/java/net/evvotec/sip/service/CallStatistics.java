/*
 * Collects quality figures for one call: counts of the network types seen, the number of media
 * samples, the latest mean opinion score, and packet totals and maxima for each direction.
 * updateStats folds in one CallStats sample at a time and sets change flags that a caller can read
 * after each update. The object can cross an Android Parcel, where writeToParcel and the Parcel
 * constructor must list fields in the same order, or go through Java serialization. toString gives
 * a one-line summary.
 */
package net.evvotec.sip.service;

import app.text.StringFormatter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

import net.evvotec.sip.domain.model.sip.CallStats;

public class CallStatistics implements Parcelable, Serializable {
    @NonNull
    public static final Creator<CallStatistics> CREATOR = new Creator<CallStatistics>() {
        @Override
        public CallStatistics createFromParcel(Parcel parcel) {
            return new CallStatistics(parcel);
        }

        @Override
        public CallStatistics[] newArray(int size) {
            return new CallStatistics[size];
        }
    };
    public final long callId;
    public String codec;
    public int networkChangeCount;
    public int wifiCount;
    public int threeGCount;
    public int offlineCount;
    public String remoteAddress;
    public int sampleCount;
    public double averageMos;
    public StatValue rxStats;
    public StatValue txStats;
    public boolean isInitialSample;
    public boolean networkChanged;
    public boolean isConnected;
    public boolean hasStatChange;
    public boolean hasMosChange;
    public long endTime;
    public long startTime;

    /**
     * Counts the starting network once: wifi wins when both flags are true, then 3G, otherwise
     * offline. The first argument becomes callId, while the startTime field stays -1.
     */
    public CallStatistics(long startTime, boolean wifi, boolean threeG) {
        this.startTime = -1L;
        this.endTime = -1L;
        this.rxStats = new StatValue();
        this.txStats = new StatValue();
        this.isInitialSample = false;
        callId = startTime;
        if (wifi) {
            ++this.wifiCount;
        } else if (threeG) {
            ++this.threeGCount;
        } else {
            ++this.offlineCount;
        }

    }

    public CallStatistics(Parcel parcel) {
        startTime = -1L;
        endTime = -1L;
        rxStats = new StatValue();
        txStats = new StatValue();
        isInitialSample = false;
        // Each read must match writeToParcel field by field. A single read out of step shifts
        // every later value.
        isConnected = parcel.readInt() > 0;
        networkChanged = parcel.readInt() > 0;
        callId = parcel.readLong();
        codec = parcel.readString();
        remoteAddress = parcel.readString();
        networkChangeCount = parcel.readInt();
        wifiCount = parcel.readInt();
        threeGCount = parcel.readInt();
        offlineCount = parcel.readInt();
        sampleCount = parcel.readInt();
        averageMos = parcel.readDouble();
        // StatValue's own creator restores only sum and maxValue, so lastValue comes back as 0
        // after a round trip.
        rxStats = parcel.readParcelable(StatValue.class.getClassLoader());
        txStats = parcel.readParcelable(StatValue.class.getClassLoader());
        isInitialSample = parcel.readInt() > 0;
        startTime = parcel.readLong();
        endTime = parcel.readLong();
    }

    /**
     * A call is active until its end time is recorded.
     */
    public final boolean isActive() {
        return endTime == -1L;
    }

    /**
     * A call asks for a rating once it has delivered at least one media quality sample.
     */
    public final boolean isRatingRequired() {
        return sampleCount > 0;
    }

    /**
     * Folds one sample into the statistics. eventType 0 marks the sample as initial, and both 0
     * and 5 set networkChanged.
     */
    public final void updateStats(int eventType, CallStats stats) {
        isInitialSample = eventType == 0;
        // Once networkChanged is true, later samples never clear it.
        networkChanged = networkChanged || isInitialSample || eventType == 5;
        codec = stats.getCiscoGuid();
        remoteAddress = stats.getSipCallId();
        ++sampleCount;
        averageMos = stats.getMosAvg();
        // Each change flag compares the new packet count with the value stored by the previous
        // sample, so these lines must run before lastValue is overwritten below. A connected call
        // or a non-zero event always counts as a change.
        hasStatChange = isConnected || eventType != 0 || stats.getTxPackets() != (long) rxStats.lastValue;
        hasMosChange = isConnected || eventType != 0 || stats.getRxPackets() != (long) txStats.lastValue;
        // The long count is narrowed to int, so values above Integer.MAX_VALUE wrap before they
        // are stored, summed and compared.
        int packets = (int) stats.getTxPackets();
        StatValue value = rxStats;
        value.lastValue = packets;
        value.sum += packets;
        // maxValue starts at Integer.MIN_VALUE, so the first sample always becomes the maximum;
        // for example, a first count of 0 replaces it with 0.
        if (packets > value.maxValue) {
            value.maxValue = packets;
        }

        packets = (int) stats.getRxPackets();
        value = txStats;
        value.lastValue = packets;
        value.sum += packets;
        if (packets > value.maxValue) {
            value.maxValue = packets;
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Each sample is counted as 3000 ms, shown in seconds, so 10 samples print as 30 sec.
        StringBuilder builder = new StringBuilder("call ").append(callId).append(" of ").append(sampleCount * 3000L / 1000L)
                .append(" sec, network change = [total: ").append(networkChangeCount).append(", wifi: ").append(wifiCount)
                .append(", 3g: ").append(threeGCount).append(", avg MOS: ").append(averageMos).append(", offline: ");
        StringBuilder statsBuilder = new StringBuilder(StringFormatter.prependInt("], sip avg stats [", offlineCount, builder));
        // Averages divide the summed counts by sampleCount and show 0 when there are no samples,
        // which avoids dividing by zero; a sum of 900 over 3 samples prints 300.
        statsBuilder.append(sampleCount > 0 ? (int) (rxStats.sum / sampleCount) : 0).append(", ");
        statsBuilder.append(sampleCount > 0 ? (int) (txStats.sum / sampleCount) : 0);
        statsBuilder.append("], sip max stats [").append(rxStats.maxValue);
        return StringFormatter.prependInt("]", txStats.maxValue, statsBuilder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isConnected ? 1 : 0);
        parcel.writeInt(networkChanged ? 1 : 0);
        parcel.writeLong(callId);
        parcel.writeString(codec);
        parcel.writeString(remoteAddress);
        parcel.writeInt(networkChangeCount);
        parcel.writeInt(wifiCount);
        parcel.writeInt(threeGCount);
        parcel.writeInt(offlineCount);
        parcel.writeInt(sampleCount);
        parcel.writeDouble(averageMos);
        parcel.writeParcelable(rxStats, 0);
        parcel.writeParcelable(txStats, 0);
        parcel.writeInt(isInitialSample ? 1 : 0);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
    }

    /**
     * Running packet statistics for one direction: the last count, the total and the largest count
     * seen.
     */
    public static class StatValue implements Parcelable, Serializable {
        @NonNull
        public static final Creator<StatValue> CREATOR = new Creator<StatValue>() {
            @Override
            public StatValue createFromParcel(Parcel in) {
                StatValue statValue = new StatValue();

                // The parcel value replaces the maxValue set here, so the reads must follow
                // writeToParcel's order: sum, then maxValue.
                statValue.maxValue = Integer.MIN_VALUE;
                statValue.sum = in.readLong();
                statValue.maxValue = in.readInt();

                return statValue;
            }

            @Override
            public StatValue[] newArray(int size) {
                return new StatValue[size];
            }
        };
        public long sum;
        public int lastValue;
        public int maxValue;

        public StatValue() {
            this.maxValue = Integer.MIN_VALUE;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(sum);
            dest.writeInt(maxValue);
        }

        /**
         * Leaves every field at 0, including maxValue, unlike the no-argument constructor, which
         * starts maxValue at Integer.MIN_VALUE.
         */
        public StatValue(int unused) {
        }
    }
}
