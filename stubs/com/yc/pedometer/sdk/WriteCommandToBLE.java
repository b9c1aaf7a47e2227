// Stand-in for the watch SDK (simulates a device), not the real SDK: the commands the phone writes to the watch.
// Each is logged on SimulatedWatch; while connected the watch applies it and answers on the main looper with the
// status the app waits for (ICallback.OnResult unless noted). Nothing answers while disconnected.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.info.AlarmClockInfo;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.DeviceBt3StateInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.listener.DeviceBt3Listener;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.MusicPushInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.yc.pedometer.sdk.SimulatedWatch.ANSWER_MS;
import static com.yc.pedometer.sdk.SimulatedWatch.answer;
import static com.yc.pedometer.sdk.SimulatedWatch.flag;
import static com.yc.pedometer.sdk.SimulatedWatch.post;
import static com.yc.pedometer.sdk.SimulatedWatch.receive;
import static com.yc.pedometer.sdk.SimulatedWatch.report;
import static com.yc.pedometer.sdk.SimulatedWatch.result;
import static com.yc.pedometer.sdk.SimulatedWatch.written;

public class WriteCommandToBLE {
    private static WriteCommandToBLE instance;
    private WatchSyncProgressListener progressListener;
    private DeviceBt3Listener bt3Listener;
    private volatile boolean dialStopped;

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (instance == null) instance = new WriteCommandToBLE();
        return instance;
    }

    private static void later(Runnable r) {
        post(ANSWER_MS, r);
    }

    private static void data(int status, byte[] bytes) {
        later(() -> {
            ICallback cb = SimulatedWatch.callback();
            if (cb != null) cb.OnDataResult(true, status, bytes);
        });
    }

    private static void sports(int status, int switchStatus, int modes, SportsModesInfo info) {
        later(() -> {
            ICallback cb = SimulatedWatch.callback();
            if (cb != null) cb.OnResultSportsModes(true, status, switchStatus, modes, info);
        });
    }

    private static void dialStatus(int status) {
        later(() -> {
            OnlineDialListener l = BluetoothLeService.INSTANCE.onlineDialListener;
            if (l != null) l.onlineDialStatus(status);
        });
    }


    public void sendToReadBLEVersion() {
        if (!receive("sendToReadBLEVersion")) return;
        report("version", "V" + SimulatedWatch.getFirmwareVersion());
        report("versionName", SimulatedWatch.getName() + "_V" + SimulatedWatch.getFirmwareVersion());
        result(7);
    }

    public void sendToReadBLEBattery() {
        if (!receive("sendToReadBLEBattery")) return;
        report("battery", SimulatedWatch.battery);
        result(10);
    }

    public void queryPushMessageDisplay() {
        if (receive("queryPushMessageDisplay")) result(127);
    }

    /** OnDataResult 118, byte 0 = the switches the watch has: 0x02 wrist, 0x04 sedentary, 0x08 DND, 0x40 24 h rate. */
    public void queryQuickSwitchSupList() {
        if (receive("queryQuickSwitchSupList")) data(118, new byte[]{0x02 | 0x04 | 0x08 | 0x40});
    }

    /** OnDataResult 119, byte 0 = the switches that are on, same bits. */
    public void queryQuickSwitchSupListStatus() {
        if (!receive("queryQuickSwitchSupListStatus")) return;
        data(119, new byte[]{(byte) ((flag("raiseToWake") ? 0x02 : 0) | (flag("sedentary") ? 0x04 : 0)
                | (flag("doNotDisturb") ? 0x08 : 0) | (flag("rate24Hour") ? 0x40 : 0))});
    }


    public void syncBandLanguage(int language) {
        if (receive("syncBandLanguage", "language", language)) result(78);
    }

    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        if (receive("sendUnitAndHourFormatToBLE", "unit", unit, "hourFormat", hourFormat)) result(27);
    }

    public void sendStepLenAndWeightToBLE(int height, int weight, int offScreenTime, int stepTask, boolean raiseToWake,
                                          boolean highestRateOpen, int highestRate, boolean isMale, int age, boolean bandLostOpen,
                                          boolean lowestRateOpen, int lowestRate, int celsiusFahrenheit, boolean isChinese) {
        if (receive("sendStepLenAndWeightToBLE", "height", height, "weight", weight, "offScreenTime", offScreenTime,
                "stepTask", stepTask, "raiseToWake", raiseToWake, "highestRateOpen", highestRateOpen, "highestRate", highestRate,
                "male", isMale, "age", age, "bandLostOpen", bandLostOpen, "lowestRateOpen", lowestRateOpen,
                "lowestRate", lowestRate, "celsiusFahrenheit", celsiusFahrenheit, "chinese", isChinese)) result(8);
    }

    /** OnDataResult 84 when the quiet period is switched on, 85 when off. */
    public void sendDisturbToBle(boolean messageOn, boolean motorOn, boolean timeSwitch, int fromHour, int fromMinute, int toHour, int toMinute) {
        if (receive("sendDisturbToBle", "disturbMessage", messageOn, "disturbMotor", motorOn, "doNotDisturb", timeSwitch,
                "disturbFrom", fromHour * 60 + fromMinute, "disturbTo", toHour * 60 + toMinute)) data(timeSwitch ? 84 : 85, null);
    }

    public void sendSedentaryRemindCommand(int onOff, int period, int fromHour, int fromMinute, int toHour, int toMinute, boolean lunchBreak) {
        if (receive("sendSedentaryRemindCommand", "sedentary", onOff == 1, "sedentaryPeriod", period,
                "sedentaryFrom", fromHour * 60 + fromMinute, "sedentaryTo", toHour * 60 + toMinute, "lunchBreak", lunchBreak))
            result(onOff == 1 ? 25 : 26);
    }

    public void open24HourRate(boolean open) {
        if (receive("open24HourRate", "rate24Hour", open)) result(open ? 175 : 176);
    }

    public void syncOxygenAutomaticTest(boolean open, int interval) {
        if (receive("syncOxygenAutomaticTest", "oxygenAutoTest", open, "oxygenInterval", interval)) result(125);
    }

    public void isOpenBandFindPhoneMode(boolean open) {
        if (receive("isOpenBandFindPhoneMode", "findPhone", open)) result(open ? 182 : 183);
    }

    public void syncWeatherToBle(SevenDayWeatherInfo info) {
        if (receive("syncWeatherToBle", "weather", info)) result(51);
    }

    /** Clocks 1..3 answer 29..31; further clocks are kept without an answer code. */
    public void sendToSetAlarmCommand(int whichClock, byte weekPeriod, int hour, int minute, boolean on, int shakePeriod) {
        if (!receive("sendToSetAlarmCommand", "alarm" + whichClock,
                String.format(Locale.US, "%02d:%02d week=%d on=%b shake=%d", hour, minute, weekPeriod & 0xFF, on, shakePeriod))) return;
        if (whichClock >= 1 && whichClock <= 3) result(28 + whichClock);
        else written();
    }

    public void syncLabelAlarmClock(List<AlarmClockInfo> alarms) {
        if (receive("syncLabelAlarmClock", "labelAlarms", new ArrayList<>(alarms))) written();
    }

    public void setPhysiologicalPeriod(boolean open, String start, int duration, int period) {
        if (receive("setPhysiologicalPeriod", "physiology", open, "physiologyStart", start, "physiologyDuration", duration,
                "physiologyPeriod", period)) result(154);
    }

    /** The watch compares the account id and reports the bind done (142). */
    public void sendAccountId(int accountId) {
        if (receive("sendAccountId", "accountId", accountId)) result(142);
    }

    public void sendEndCallToBle(boolean open) {
        if (receive("sendEndCallToBle", "endCallFromWatch", open)) written();
    }


    /** Type 0 is an incoming call (answered 37), any other type a message (answered 36). */
    public void sendTextToBle(String text, int type) {
        if (receive("sendTextToBle", "lastText", text, "lastTextType", type)) result(type == 0 ? 37 : 36);
    }

    public void sendOffHookCommand() {
        if (receive("sendOffHookCommand")) written();
    }

    public void sendQQWeChatVibrationCommand(int times) {
        if (receive("sendQQWeChatVibrationCommand", "vibrations", times)) result(152);
    }

    public void phoneRingStatus(boolean ringing) {
        if (receive("phoneRingStatus", "phoneRinging", ringing)) written();
    }

    public void controlBandMusic(int playStatus) {
        if (receive("controlBandMusic", "musicStatus", playStatus)) result(128);
    }

    public void sendSongInformationToBle(MusicPushInfo info) {
        if (receive("sendSongInformationToBle", "songName", info.songName, "musicStatus", info.playStatus, "volume", info.volumePer))
            result(186);
    }

    public void controlBandMusicVolume(int volume, int direction) {
        if (receive("controlBandMusicVolume", "volume", volume, "volumeDirection", direction)) written();
    }

    public void openShakeMode() {
        if (receive("openShakeMode", "cameraMode", true)) result(57);
    }

    public void closeShakeMode() {
        if (receive("closeShakeMode", "cameraMode", false)) result(58);
    }

    /** OnContactsListener: status 0, then 2 with the packet number for each packet of six, then 1. */
    public void sendContactStart(List<ContactsInfo> contacts) {
        if (!receive("sendContactStart", "contacts", new ArrayList<>(contacts))) return;
        int packets = (contacts.size() + 5) / 6;
        later(() -> {
            OnContactsListener l = BluetoothLeService.INSTANCE.contactsListener;
            if (l == null) return;
            l.onContactsStatusListener(0, 0);
            for (int i = 1; i <= packets; i++) l.onContactsStatusListener(2, i);
            l.onContactsStatusListener(1, 0);
        });
    }


    public void setDeviceBt3Listener(DeviceBt3Listener listener) {
        bt3Listener = listener;
    }

    public void queryDeviceBt3State() {
        if (!receive("queryDeviceBt3State")) return;
        DeviceBt3StateInfo info = new DeviceBt3StateInfo(SimulatedWatch.getName(), SimulatedWatch.getMac(),
                Boolean.FALSE.equals(SimulatedWatch.getSetting("bt3")) ? 0 : 1, 0, 0);
        later(() -> {
            if (bt3Listener != null) bt3Listener.onDeviceBt3State(info);
        });
    }

    public void openDeviceBt3(boolean open) {
        if (receive("openDeviceBt3", "bt3", open)) later(() -> {
            if (bt3Listener != null) bt3Listener.onDeviceBt3Switch(true, open ? 1 : 0);
        });
    }


    public void syncAllStepData() {
        if (receive("syncAllStepData")) answer(SimulatedWatch::syncSteps, 2);
    }

    public void syncAllSleepData() {
        if (receive("syncAllSleepData")) answer(SimulatedWatch::syncSleep, 5);
    }

    /** 82 from a watch that records the 24-hour heart rate, else 23. */
    public void syncRateData() {
        if (receive("syncRateData")) answer(SimulatedWatch::syncRates, SimulatedWatch.has24HourRate ? 82 : 23);
    }

    public void syncOxygenData() {
        if (receive("syncOxygenData")) answer(SimulatedWatch::syncOxygenAndTemperature, 124);
    }

    /** OnResultSportsModes 87; switchStatus 1 and the mode while a sport runs on the watch. */
    public void queryCurrentlySportOpened() {
        if (!receive("queryCurrentlySportOpened")) return;
        int mode = SimulatedWatch.sportMode;
        sports(87, mode != 0 ? 1 : 0, mode, null);
    }

    /** OnResultSportsModes 90 with the number of sessions since from (yyyyMMddHHmm), then 88 with each one. */
    public void syncMultipleSportsModes(String from) {
        if (!receive("syncMultipleSportsModes", "sportsFrom", from)) return;
        List<SportsModesInfo> sessions = SimulatedWatch.sportsFrom(from);
        UTESQLOperate.addSports(sessions);
        sports(90, 0, sessions.size(), null);
        for (SportsModesInfo s : sessions) sports(88, 0, s.currentSportsModes, s);
    }

    public void deleteDevicesAllData() {
        if (!receive("deleteDevicesAllData")) return;
        SimulatedWatch.clearRecords();
        written();
    }


    /** The watch reports its screen (kept for SPUtil) through onlineDialInfo, then status 0. */
    public void readDeviceOnlineDialConfiguration() {
        if (!receive("readDeviceOnlineDialConfiguration")) return;
        WatchFaceInfo info;
        synchronized (SimulatedWatch.class) {
            info = new WatchFaceInfo(SimulatedWatch.width, SimulatedWatch.height, SimulatedWatch.screenType,
                    SimulatedWatch.maxDialKb, SimulatedWatch.compatibleLevel);
        }
        report("dial", info);
        later(() -> {
            OnlineDialListener l = BluetoothLeService.INSTANCE.onlineDialListener;
            if (l == null) return;
            l.onlineDialInfo(info);
            l.onlineDialStatus(0);
        });
    }

    public void prepareSendOnlineDialData() {
        if (!receive("prepareSendOnlineDialData")) return;
        dialStopped = false;
        dialStatus(1);
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        progressListener = listener;
    }

    /** Progress 10..100 to the WatchSyncProgressListener, then status 2; 4 when larger than the watch takes. */
    public void sendOnlineDialData(byte[] data) {
        if (!receive("sendOnlineDialData", "dialBytes", data.length)) return;
        if (data.length > SimulatedWatch.maxDialKb * 1024) {
            dialStatus(4);
            return;
        }
        for (int p = 10; p <= 100; p += 10) {
            int progress = p;
            post(ANSWER_MS + p, () -> {
                if (dialStopped) return;
                if (progressListener != null) progressListener.WatchSyncProgress(progress);
                if (progress < 100) return;
                synchronized (SimulatedWatch.class) { SimulatedWatch.dial = data.clone(); }
                OnlineDialListener l = BluetoothLeService.INSTANCE.onlineDialListener;
                if (l != null) l.onlineDialStatus(2);
            });
        }
    }

    public void stopOnlineDialData() {
        if (receive("stopOnlineDialData")) dialStopped = true;
    }
}
