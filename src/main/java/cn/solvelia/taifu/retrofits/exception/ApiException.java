/*
 * Unchecked exception that carries a result code and detail text in public fields; the
 * RuntimeException message itself stays unset.
 */
package cn.solvelia.taifu.retrofits.exception;

public class ApiException extends RuntimeException {

    public int resultCode;
    public String detailMessage;

    public ApiException(int resultCode, String detailMessage) {
        this.resultCode = resultCode;
        this.detailMessage = detailMessage;
    }
}
