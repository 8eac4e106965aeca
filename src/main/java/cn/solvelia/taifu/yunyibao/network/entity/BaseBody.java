/*
 * Generic serializable holder whose body field carries a payload, such as the encoded JSON from
 * generateBody.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

import java.io.Serializable;

public class BaseBody<B> implements Serializable {

    public B body;
}
