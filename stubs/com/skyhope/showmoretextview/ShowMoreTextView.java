// Stand-in for com.github.mahimrocky:ShowMoreText (not served by Maven Central): only the members com.callavan calls.
package com.skyhope.showmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


/**
 * Keeps the full text; while collapsed it shows at most showingChar characters and showingLine text lines,
 * followed by "... " and the clickable "show more" label, which expands it to the full text plus "show less".
 */
public class ShowMoreTextView extends TextView {
    private boolean ready, expanded, rendering;
    private CharSequence fullText;
    private int showingChar = Integer.MAX_VALUE, showingLine = Integer.MAX_VALUE;
    private String moreText = "Show more", lessText = "Show less";
    private int moreColor, lessColor;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreColor = lessColor = getCurrentTextColor();
        ready = true;
        render();
    }

    public void setShowingChar(int chars) {
        showingChar = chars;
        render();
    }

    public void setShowingLine(int lines) {
        showingLine = lines;
        render();
    }

    public void addShowMoreText(String text) {
        moreText = text;
        render();
    }

    public void addShowLessText(String text) {
        lessText = text;
        render();
    }

    public void setShowMoreColor(int color) {
        moreColor = color;
        render();
    }

    public void setShowLessTextColor(int color) {
        lessColor = color;
        render();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!rendering) {
            fullText = text;
            expanded = false;
        }
        super.setText(text, type);
        if (!rendering && ready) render();
    }

    private void render() {
        if (!ready || fullText == null) return;
        int cut = Math.min(fullText.length(), showingChar);
        for (int i = 0, lines = 1; i < cut; i++) {
            if (fullText.charAt(i) == '\n' && ++lines > showingLine) cut = i;
        }
        SpannableStringBuilder out;
        if (cut >= fullText.length()) {
            out = new SpannableStringBuilder(fullText);
        } else if (!expanded) {
            out = new SpannableStringBuilder(fullText.subSequence(0, cut)).append("... ");
            appendToggle(out, moreText, moreColor);
        } else {
            out = new SpannableStringBuilder(fullText).append(' ');
            appendToggle(out, lessText, lessColor);
        }
        rendering = true;
        try {
            // setMovementMethod may call setText(current text): the rendering flag keeps fullText intact.
            if (cut < fullText.length() && !(getMovementMethod() instanceof LinkMovementMethod)) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            super.setText(out, BufferType.SPANNABLE);
        } finally {
            rendering = false;
        }
    }

    private void appendToggle(SpannableStringBuilder out, String label, final int color) {
        int start = out.length();
        out.append(label);
        out.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
