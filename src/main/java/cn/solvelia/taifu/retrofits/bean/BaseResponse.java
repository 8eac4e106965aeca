/*
 * Generic server response envelope with a status code, a message and a typed payload; toString
 * labels code and mes as resultCode and resultMess.
 */
package cn.solvelia.taifu.retrofits.bean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int code;
    public String mes;//服务器返回客户端的信息
    public T obj;//服务器返回客户端的数据（单一泛型）

    @Override
    public String toString() {
        return "BaseResponse{" +
                "resultCode='" + code + '\'' +
                ", resultMess='" + mes + '\'' +
                ", obj=" + obj +
                '}';
    }
}
