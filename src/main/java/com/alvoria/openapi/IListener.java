/*
 * Callback pair through which the query APIs report success or an error, each with the caller's
 * code.
 */
package com.alvoria.openapi;

public interface IListener {
 public  void onSuccess(String object, int code);
  public void onError(String error, final int code);
}
