/* Stand-in for the GL engine's result callback. */
package com.seu.magicfilter.utils;

public interface ResultListener {

    void onResult(Object result);
}
