package net.evvotec.sip.ui;

/**
 * Receives a caller change as one string, or caller details as two strings.
 */
public interface ICaller
{
    void onCallerChanged(String str);

    void onCallerDetailsChanged(String str, String str2);
}
