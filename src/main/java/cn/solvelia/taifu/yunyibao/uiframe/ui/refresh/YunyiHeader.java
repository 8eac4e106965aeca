/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.refresh;

public class YunyiHeader {}
