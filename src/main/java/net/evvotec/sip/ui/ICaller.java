package net.evvotec.sip.ui;

/**
 * Calls a phone number, optionally followed by a DTMF code.
 */
public interface ICaller
{
    void callNumber(String phoneNumber);

    void callNumberWithDtmf(String phoneNumber, String dtmfCode);
}
