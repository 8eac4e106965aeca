/*
 * Serializable holder for three string values: appid, sign and timestamp.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

import java.io.Serializable;

public class Header implements Serializable {
    public String appid;
    public String sign;
    public String timestamp;
}
