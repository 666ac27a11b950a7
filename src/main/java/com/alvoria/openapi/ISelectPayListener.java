/*
 * Single callback reporting a result object, a code and the chosen payment method.
 */
package com.alvoria.openapi;

public interface ISelectPayListener {
    public void onSuccess(Object object, int code, String paymentMethod);
}
