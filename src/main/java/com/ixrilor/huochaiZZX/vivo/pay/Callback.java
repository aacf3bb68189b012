/*
 * Reports an outcome: success, or failure with an integer error code.
 */
package com.ixrilor.huochaiZZX.vivo.pay;

public interface Callback {

    void onSuccess();

    void onFailed(int errorCode);
}
