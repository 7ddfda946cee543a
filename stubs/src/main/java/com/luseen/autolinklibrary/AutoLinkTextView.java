// Stand-in for autolinklibrary's AutoLinkTextView (com.luseen:autolinklibrary, not served): a TextView that
// turns URLs (and the matches of a custom pattern) of its text into colored, clickable spans.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoLinkTextView extends TextView {
    private final EnumSet<AutoLinkMode> modes = EnumSet.noneOf(AutoLinkMode.class);
    private String customRegex;
    private int urlModeColor = Color.BLUE;
    private int customModeColor = Color.BLUE;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) modes.add(mode);
    }

    public void setCustomRegex(String regex) {
        customRegex = regex;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Spans are made only for URL and custom-pattern matches. Hashtag, mention, phone and
        // e-mail modes can be added through addAutoLinkMode, but here they mark nothing, unlike
        // the library, which links those matches too.
        if (modes.contains(AutoLinkMode.MODE_URL)) {
            addSpans(spannable, Patterns.WEB_URL, AutoLinkMode.MODE_URL, urlModeColor);
        }
        if (modes.contains(AutoLinkMode.MODE_CUSTOM) && customRegex != null) {
            addSpans(spannable, Pattern.compile(customRegex), AutoLinkMode.MODE_CUSTOM, customModeColor);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addSpans(SpannableString spannable, Pattern pattern, final AutoLinkMode mode, final int color) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            final String matched = matcher.group();
            if (matched.isEmpty()) continue;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) listener.onAutoLinkTextClick(mode, matched);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
