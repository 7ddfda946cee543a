// Stand-in for autolinklibrary's AutoLinkOnClickListener (com.luseen:autolinklibrary, not served).
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
