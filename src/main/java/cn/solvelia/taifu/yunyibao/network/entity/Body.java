/*
 * Serializable holder for a single string payload in the field body.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

import java.io.Serializable;

public class Body implements Serializable {
    public String body;
}
