/*
 * Shows the user agreement text through DocumentActivity.
 */
package org.cocos2dx.javascript.activity;

import org.cocos2dx.javascript.R;

/**
 * 用户协议
 */
public class ProtocolActivity extends DocumentActivity {
    public ProtocolActivity() {
        super(R.string.protocol_text);
    }
}
