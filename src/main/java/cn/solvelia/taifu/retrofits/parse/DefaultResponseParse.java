/*
 * Returns the response text unchanged, for responses whose obj is not a list.
 */
package cn.solvelia.taifu.retrofits.parse;

public class DefaultResponseParse implements IResponseParser {
    @Override
    public String parse(String response) {
        return response;
    }
}
