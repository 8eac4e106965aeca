/*
 * Stand-in for the push SDK's internal a_2 (cn.jiguang.b), named by cn/jiguang/e/l.java: only
 * c_2, the package of the app the SDK runs in, which l leaves out of the services it finds.
 */
package cn.jiguang.b;

public class a_2 {
    public static String c_2 = "";
}
