package cn.solvelia.taifu.retrofits.manager;

/**
 * Holds settings shared across the app through one lazily created instance; every value is kept as
 * the string that was set.
 */
public class SystemDataManager {

    /**
     * Public, so code can read or replace the instance without going through getInstance.
     */
    public static SystemDataManager systemDataManager;

    //个人信息的配置id
    String configId;

    //投保人的患者id
    String insuredId;

    //是否询问折线图  true  不询问，false  询问

    String enquire;

    //近期几项指数  1 代表半个月，2 代表 一月,3代表两月,4代表3月

    String preweek;

    //自定义监测时间(例如,07-00,19-00)不同时间点之间用_分隔(例如 07-33_19-24)

    String monitortime;

    //近期天数   1代表近一周  2代表近二周，3代表一月

    String dataduration;

    /**
     * Kept for each thread, as a request's interceptor and the conversion of its answer run on one
     * thread. Stays false until setNotDes is called on that thread.
     */
    final ThreadLocal<Boolean> isNotDes = new ThreadLocal<>();


    public boolean isNotDes() {
        return Boolean.TRUE.equals(isNotDes.get());
    }

    public void setNotDes(boolean notDes) {
        isNotDes.set(notDes);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards; fields
     * start as null.
     */
    public static SystemDataManager getInstance() {
        if (systemDataManager == null) {
            systemDataManager = new SystemDataManager();
        }

        return systemDataManager;

    }

    public String getInsuredId() {
        return insuredId;
    }

    public void setInsuredId(String insuredId) {
        this.insuredId = insuredId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getEnquire() {
        return enquire;
    }

    public void setEnquire(String enquire) {
        this.enquire = enquire;
    }

    public String getPreweek() {
        return preweek;
    }

    public void setPreweek(String preweek) {
        this.preweek = preweek;
    }

    public String getMonitortime() {
        return monitortime;
    }

    public void setMonitortime(String monitortime) {
        this.monitortime = monitortime;
    }

    public String getDataduration() {
        return dataduration;
    }

    public void setDataduration(String dataduration) {
        this.dataduration = dataduration;
    }
}
