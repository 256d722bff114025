/*
 * Shows the children's privacy text; Android creates it through this no-argument constructor.
 */
package org.cocos2dx.javascript.activity;

import org.cocos2dx.javascript.R;

/**
 * 儿童隐私保护政策
 */
public class ChildrenPrivacyActivity extends DocumentActivity {
    public ChildrenPrivacyActivity() {
        super(R.string.children_privacy_text);
    }
}
