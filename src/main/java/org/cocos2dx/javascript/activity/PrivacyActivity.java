/*
 * Shows the privacy policy text through DocumentActivity.
 */
package org.cocos2dx.javascript.activity;

import org.cocos2dx.javascript.R;

/**
 * 隐私政策
 */
public class PrivacyActivity extends DocumentActivity {
    public PrivacyActivity() {
        super(R.string.privacy_text);
    }
}
