/*
 * Mutable holder for one measurement record shown in a list, with no logic beyond storing values.
 * Fields are public and most also have a getter and setter, so code may read or write either way
 * and see the same value. Only details starts non-null, as an empty string; every other reference
 * field starts null, numbers start at zero and isCheck starts false unless set.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import android.text.Spanned;

public class RecordListItem {
    /**
     * Starts empty so getDetails returns "" rather than null until a value is set.
     */
    public String details="";
    public String name;       //测量时间
    public String phone;
    public long milTime;      //测量时间戳
    public String timeLong;  //测量时长
    public String score;       //评分
    public byte state ;       //sate为0不显示上传图标,为1显示
    public String bdate;      //出生日期
    /**
     * Differs from bdate only in letter case: getBdate and setBdate use bdate, while getbDate and
     * setbDate use this field.
     */
    public String bDate;      //检验日期
    public String mid;
    public String midState;
    public String advice;     //建议
    public String enquire;
    public String pregnancy;
    public int isUpload;       //0-等待上传 1-上传中 2-上传成功 3-上传失败
    public boolean isCheck;
    public String fName; //孕妇姓名
    /**
     * Held as Spanned rather than String, so it can carry styled text; it has no accessor and is
     * assigned directly.
     */
    public Spanned pAge; //孕妇年龄
    public String yunzhou;
    public int zhou;
    public String date;
    public String time;
    public long toatTime;

    /**
     * 孕周参数不被保存
     */
    public RecordListItem(int yunzhou) {
    }

    /**
     * Sets only name and isCheck. details keeps its empty default and every other field keeps its
     * Java default.
     */
    public RecordListItem(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }
    public String getMidState() {
        return midState;
    }

    public void setMidState(String midState) {
        this.midState = midState;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getScore() {
        return score;
    }

    public void  setScore(String score) {
        this.score = score;
    }

    /**
     * 4.检测的状态
     * @return
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * 5.获取图标的状态
     * @return
     */
    public byte getState() {
        return state;
    }

    /**
     * No range check, so any byte value is stored, although the field comment defines only 0 and
     * 1.
     */
    public void setState(byte state) {
        this.state = state;
    }

    /**
     * 6.获取到胎心测量时长
     * @return
     */
    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    /**
     * 7.获取医生的建议
     * @return
     */
    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getEnquire() {
        return enquire;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    public int getIsUpload() {
        return isUpload;
    }

    /**
     * Stores the value as given with no range check, so codes outside 0 to 3 are kept as they are.
     */
    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
    /**
     * 8.检测的时间
     * @return
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * 9.孕妇姓名
     * @return
     */

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    /**
     * 10.测量时间戳
     * @return
     */
    public long getMilTime() {
        return milTime;
    }

    public void setMilTime(long milTime) {
        this.milTime = milTime;
    }

    /**
     * 11.出生年月
     * @return
     */
    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    /**
     * 12.检测日期
     * @return
     */
    public String getbDate() {
        return bDate;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }

    /**
     * 13.孕周
     * @return
     */
    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

}
