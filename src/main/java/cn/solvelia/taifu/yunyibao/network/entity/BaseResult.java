/*
 * Empty serializable result type, used by submitFeddback, whose reply carries no parsed fields.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

import java.io.Serializable;

public class BaseResult implements Serializable {
}
