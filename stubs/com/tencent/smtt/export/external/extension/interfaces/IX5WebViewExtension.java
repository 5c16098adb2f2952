// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension: the X5 core's extras (absent here: the stand-in WebView runs on the system core and hands out none).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {

    void setScrollBarFadingEnabled(boolean enabled);
}
