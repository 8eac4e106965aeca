/*
 * Flat record made only of public String fields, with no logic. RecordNetListEntity holds a list
 * of these, and ReplyEntity holds one alongside its reply entries.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class NetListItem extends BaseResult{
    public String audfile;
    public String audfileurl;
    public String bluetoothname;
    public String id;
    public String uploadtime;
    public String status;//状态
    public String dataduration;//数据长度
    public String preweek;//孕周
    public String fhrfile;
    public String monitortime;//采集电子监护中胎监数据时的日期和时间
    public String enquire;
    public String fhrfileurl;
    public String heartconfigid;//宫内监护设置
}
