// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.SslError: the SSL error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
