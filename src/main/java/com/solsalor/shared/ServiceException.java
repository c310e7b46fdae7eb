/*
 * Checked exception that carries only a boxed Integer code, set once in the constructor, with no
 * message or cause; two codes are predefined.
 */
package com.solsalor.shared;

public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final Integer ERROR_CODE_ONE = 15597569;
    public static final Integer ERROR_CODE_TWO = 15597570;

    private final Integer code;

    public ServiceException(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

}
