/*
 * Empty serializable class with no fields or methods.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

import java.io.Serializable;

public class BaseRequestParameter implements Serializable {
}
