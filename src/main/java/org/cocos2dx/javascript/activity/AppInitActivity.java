/*
 * Gates the game launch behind a one-time consent. On create it reads a boolean from the
 * "APP_FIRST_START" preferences. On first start it shows a consent dialog that cannot be
 * cancelled, whose underlined links open the protocol, privacy and children's privacy screens.
 * Agreeing stores the flag and moves on to AppActivity. Declining opens a tip dialog whose own
 * decline closes both dialogs and finishes. Later starts skip the dialog and switch to AppActivity
 * after one second, and the back key is swallowed throughout.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

public class AppInitActivity extends Activity {
    /**
     * Kept as a field because the tip dialog's decline button in showTip must dismiss this dialog
     * as well.
     */
    private AlertDialog consentDialog;
    private AlertDialog tipDialog;

    /**
     * 判断是否为首次安装并启动app
     */
    private void isFirstInstallApp(){
        // The default of true on the next line means a missing key, as on a fresh install or after
        // cleared data, counts as a first start.
        final SharedPreferences preferences = getSharedPreferences("APP_FIRST_START",Context.MODE_PRIVATE);
        boolean firstStart = preferences.getBoolean("FIRST_START",true);
        if (firstStart){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_consent,null);
            builder.setView(view);
            // Not cancellable, so tapping outside or pressing back cannot skip the choice; only
            // the agree and disagree buttons close it.
            builder.setCancelable(false);
            builder.create();
            //需要在dialog show出来，才能正确获取view对象
            consentDialog = builder.show();
            // Clearing the decor background lets the inflated layout's own background show instead
            // of the default dialog frame.
            consentDialog.getWindow().getDecorView().setBackground(null);
            TextView agree = view.findViewById(R.id.agree);
            TextView disagree = view.findViewById(R.id.disagree);
            TextView mProtocol = view.findViewById(R.id.protocol);
            // setFlags replaces every paint flag, so anti-aliasing has to be switched on again on
            // the next line; the same pair repeats for the other two links.
            mProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mProtocol.getPaint().setAntiAlias(true);
            TextView mPrivacy = view.findViewById(R.id.privacy);
            mPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mPrivacy.getPaint().setAntiAlias(true);
            TextView mChildPrivacy = view.findViewById(R.id.children_privacy);
            mChildPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mChildPrivacy.getPaint().setAntiAlias(true);
            agree.setOnClickListener(v->{
                // apply writes asynchronously; with the flag now false, the next launch takes the
                // delayed path.
                preferences.edit().putBoolean("FIRST_START",false).apply();
                consentDialog.dismiss();
                startActivity(new Intent(AppInitActivity.this,AppActivity.class));
                // Finishing removes this screen, so leaving AppActivity does not come back to the
                // consent dialog.
                finish();
            });
            // Declining leaves the consent dialog open underneath the tip.
            disagree.setOnClickListener(view1 -> {
                showTip();
            });
            mProtocol.setOnClickListener(view1 -> {
                startActivity(new Intent(AppInitActivity.this,ProtocolActivity.class));
            });
            mPrivacy.setOnClickListener(view1 -> {
                startActivity(new Intent(AppInitActivity.this,PrivacyActivity.class));
            });
            mChildPrivacy.setOnClickListener(view1 -> {
                startActivity(new Intent(AppInitActivity.this,ChildrenPrivacyActivity.class));
            });
        }else {
            //false,就不会再初始化设置
            preferences.edit().putBoolean("FIRST_START",false).apply();
            //非首次安装启动App
            new Handler().postDelayed(() -> {
                // Runs after a 1000 ms delay, so the init layout stays on screen for about a
                // second before the switch.
                startActivity(new Intent(AppInitActivity.this,AppActivity.class));
                finish();
            },1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_init);
        isFirstInstallApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every state, so the dialogs are the only way out of this screen.
        if(keyCode==KeyEvent.KEYCODE_BACK)
            return true;//不执行父类点击事件
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }

    /**
     * 显示提示
     */
    public void showTip(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_consent_tip,null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.create();
        // Reassigned on each call, so the field always refers to the latest tip dialog.
        tipDialog = builder.show();
        tipDialog.getWindow().getDecorView().setBackground(null);
        TextView agree = view.findViewById(R.id.tip_agree);
        TextView disagree = view.findViewById(R.id.tip_disagree);
        // Agreeing on the tip only closes it and returns to the consent dialog, which is still
        // showing.
        agree.setOnClickListener(view1 -> {
            tipDialog.dismiss();
        });
        disagree.setOnClickListener(view1 -> {
            tipDialog.dismiss();
            // Within this class, showTip is only called from the consent dialog's decline, so
            // consentDialog is already set here.
            consentDialog.dismiss();
            finish();
        });
    }
}
