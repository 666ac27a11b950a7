/*
 * Application subclass that adds no behaviour of its own and inherits everything from Application.
 */
package com.alvoria.activity;

import android.app.Application;

public class App extends Application {

}
