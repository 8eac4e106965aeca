/*
 * Holds app-wide reference data in public String fields: version and download details, contact
 * channels, and URLs of images such as QR codes and licences, which RelevantInforView.showData
 * receives in one piece. Version values are strings, so comparing versions needs parsing.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class RelevantInforEntity extends BaseResult{
    public String id;
    /**版本更新内容*/
    public String updatecontent;
    /**下载的apk地址*/
    public String downloadurl;
    /**地址*/
    public String address;
    /**联系电话*/
    public String mobile;
    /**邮箱*/
    public String email;
    /**微信公众号*/
    public String wexinaccount;
    /**二维码*/
    public String contactweimgurl;
    /**授权*/
    public String authorize;
    /**经营资质*/
    public String qualificationlicense;
    /**公司营销经营执照*/
    public String businessimgurl;
    /**经营资质*/
    public String aptitudeimgurl;
    /**版本*/
    public String versionno;
    public String policyvalidate;
    /**关于我们二维码*/
    public String aboutweimgurl;
    public String appversion;
    public String wenxinimgurl;
    public String title;
}
