// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.SslErrorHandler: answers a page's SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
