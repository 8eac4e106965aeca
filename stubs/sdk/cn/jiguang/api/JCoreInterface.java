/*
 * Stand-in for the push SDK's internal JCoreInterface (cn.jiguang.api), named by
 * cn/jiguang/e/l.java: only a_3, the intent action that the push services of apps answer to.
 */
package cn.jiguang.api;

public class JCoreInterface {
    public static final String a_3 = JCoreInterface.class.getName() + ".SERVICE";
}
