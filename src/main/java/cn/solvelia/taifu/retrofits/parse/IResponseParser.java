/*
 * Turns one response's JSON text into the JSON text used in its place.
 */
package cn.solvelia.taifu.retrofits.parse;

public interface IResponseParser {

    String parse(String response);
}
