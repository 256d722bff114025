/*
 * Base for the legal-text screens: each subclass fixes a string resource in a no-argument
 * constructor, because Android creates activities reflectively and cannot pass arguments, and
 * onCreate puts that text into document_text.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.cocos2dx.javascript.R;

/**
 * 协议文档页面：标题栏显示文档名（清单中的label），正文可滚动
 */
public abstract class DocumentActivity extends Activity {
    private final int textId;

    protected DocumentActivity(int textId) {
        this.textId = textId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        TextView text = findViewById(R.id.document_text);
        text.setText(textId);
    }
}
