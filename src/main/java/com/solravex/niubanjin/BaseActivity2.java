/*
 * Base screen with a shared toolbar that holds a left image button, a text title and a right
 * button. onCreate tints the status bar area and then calls the subclass's initContent, which must
 * set a layout with the toolbar, title, left and right ids. Only after that does it run initViews
 * to bind those views. Title and right-button values set in initContent wait in fields until
 * initViews applies them. Clicks on the three views go through onClick to overridable hooks, and
 * onResume and onPause report the page to StatService and TCAgent.
 */
package com.solravex.niubanjin;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.Logger;

/**
 * Activity基类
 * 1.实现initContent,在这个方法中加载自定义view到根view
 * 2.setTitle设置标题
 * 3.onLeftClick,onRightClick,onTitleClick分别响应事件
 *
 */
public abstract class BaseActivity2 extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    private static final String TAG = BaseActivity2.class.getName();

    private Toolbar toolbar;
    private String title;
    private TextView titleView;
    private ImageButton leftButton;
    private Button rightButton;
    private String rightButtonText;
    private int leftIconRes;
    private int rightIconRes;
    private boolean hideLeftButton = false;

    /**
     * Gives the status bar height in pixels before Lollipop, and 0 from Lollipop on.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Resources res = activity.getResources();
            // A missing dimen gives id 0, and getDimensionPixelSize(0) throws NotFoundException,
            // so that case falls back to 25dp converted through AppHelper.dpToPx.
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            try {
                result = res.getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException ex) {
                result = AppHelper.dpToPx(25);
            }
        }
        return result;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Before Lollipop, a full-width view as tall as the status bar is added to the decor view
        // in the given color; later versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
            View statusView = new View(activity);
            statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, getStatusBarHeight(activity)));
            statusView.setBackgroundColor(color);
            contentView.addView(statusView);
        }
    }

    /**
     * toolbar and left are used without null checks, so the layout set in initContent must contain
     * both; title and right are optional.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty toolbar title keeps the action bar from drawing its own title next to the
        // custom title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.title);

        if (title != null && titleView != null) {
            titleView.setOnClickListener(this);
            titleView.setText(title);
        }

        leftButton = (ImageButton) findViewById(R.id.left);
        leftButton.setOnClickListener(this);

        if (leftIconRes > 0 && leftButton != null) {
            leftButton.setImageResource(leftIconRes);
        }

        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }

        rightButton = (Button) findViewById(R.id.right);

        // The right button is shown and clickable only if its text was set first; otherwise it
        // keeps the visibility the layout gives it.
        if (rightButtonText != null && rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightButtonText);
            rightButton.setOnClickListener(this);

            if (rightIconRes > 0) {
                Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, rightIconRes);
                // setCompoundDrawables draws by the drawable's bounds, so they are set to its
                // minimum size; the icon goes to the left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightButton.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    protected abstract void initContent(Bundle savedInstanceState);

    protected void setTitle(String text) {
        this.title = text;

        if (title != null && titleView != null) {
            titleView.setOnClickListener(this);
            titleView.setText(title);
        }

    }

    /**
     * Only stores the values, so calling this after onCreate's initViews changes nothing on
     * screen.
     */
    protected void setRightButton(String text, int iconRes) {
        this.rightButtonText = text;
        this.rightIconRes = iconRes;
    }

    /**
     * Also updates an already bound button's text, but never makes a hidden button visible.
     */
    protected void setRightButtonText(String text) {
        this.rightButtonText = text;
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        //通过修改Configuration的fontScale属性将字体大小转为默认的倍数。
        //覆盖Activity中getResources()方法，并返回重设Configuration之后的Resources对象
        return resources;
    }

    protected void onLeftClick() {
        Logger.logInfo(TAG, "onClickLeftBtn");
        finish();
    }

    protected void onRightClick() {
        Logger.logInfo(TAG, "onClickRightBtn");
    }

    protected void onTitleClick() {
        Logger.logInfo(TAG, "onClickTitle");
    }

    @Override
    public void onClick(View v) {
        // Ids other than left, right and title are ignored.
        switch (v.getId()) {
            case R.id.left:
                onLeftClick();
                break;
            case R.id.right:
                onRightClick();
                break;
            case R.id.title:
                onTitleClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must follow initContent, because the views it looks up exist only once the
        // subclass has set its layout.
        setStatusBarColor(this, android.support.v4.content.ContextCompat.getColor(this, R.color.red));
        initContent(savedInstanceState);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        TCAgent.onPageEnd(this, getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        TCAgent.onPageStart(this, getClass().getName());
    }

}
