/*
 * Stand-in for the monitor SDK's FhrData (com.taltavel.lmtpdecorder.data): the values of one
 * data frame of the monitor, as MonitorTocoActivity reads them.
 */
package com.taltavel.lmtpdecorder.data;

public class FhrData {
    /** fetal heart rate, beats per minute */
    public int fhr1;
    /** uterine contraction (toco) and fetal movement (afm) curves */
    public byte toco;
    public byte afm;
    /** signal quality 0-3 */
    public int fhrSignal;
    /** 1 when the device (afmFlag) or the mother (fmFlag) marked a movement, or toco was reset */
    public int afmFlag;
    public int fmFlag;
    public int tocoFlag;
    /** battery level 0-4 */
    public int devicePower;
    /** 1 when the probe measures that value */
    public int isHaveFhr1;
    public int isHaveFhr2;
    public int isHaveToco;
    public int isHaveAfm;
}
