/*
 * Shows one coupon product passed in by intent and lets the user exchange points for it. onCreate
 * reads the product and the user's point total, then binds views, fills them and attaches
 * listeners. The listener classes share state with it through package fields such as quantity,
 * totalScore, couponProduct and the dialogs. Plus and minus change quantity, and the exchange
 * button opens a confirm dialog whose confirm calls exchange. ExchangeCallback then dismisses the
 * loading dialog, shows the success dialog and stores the new total.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RewardType;
import com.solravex.niubanjin.bean.CouponProductBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.DialogUtil;
import com.solravex.niubanjin.widget.CouponUseDialog;
import com.solravex.niubanjin.widget.CouponUseSuccessDialog;
import com.solravex.niubanjin.widget.LoadingDialog;

public class CouponDetailActivity extends BaseActivity2 {

    /**
     * Number of coupons to exchange. It starts at 1; StepDownClickListener keeps it at 1 or more,
     * and StepUpClickListener caps it at totalScore divided by the product's score.
     */
    int quantity = 1;// 数量

    private ImageView bannerImage;
    private TextView titleText, addText, scoreText, introduceText, scoreTitleText,
            disabledTitleText, scoreDateText, scoreTitleDisableText;
    TextView countText;
    private ImageView subtractIcon, addIcon;
    private Button exchangeButton;

    CouponProductBean couponProduct;
    /**
     * Points the user has. It is read from the intent, 0 when the extra is absent, and replaced
     * with the server's value after a successful exchange.
     */
    int totalScore;
    /**
     * Set by fillData from colorType and inserted as {3} in both dialogs. It stays null when
     * colorType is not 1 to 4.
     */
    private String colorName;

    CouponUseDialog useDialog;
    CouponUseSuccessDialog successDialog;
    LoadingDialog loadingDialog;

    /**
     * Posts the product id and quantity as form fields and shows a loading dialog. The reply
     * arrives in ExchangeCallback, which dismisses that dialog through the loadingDialog field.
     */
    void exchange(int quantity) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", couponProduct.getId());
        builder.add("num", quantity + "");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.vouchersExchangePath, builder, new ExchangeCallback(this));
    }

    /**
     * Runs on each resume. It shows the score_2 guide dialog when GuideDialogFragment finds it
     * needed, and CouponScoreListener chains a further dialog on cancel.
     */
    private void initViews() {
        GuideDialogFragment dialog = GuideDialogFragment.newInstance();
        dialog.setListener(new CouponScoreListener(this));
        dialog.showIfNeeded(this, RewardType.score_2);
    }

    private void bindViews() {
        bannerImage = (ImageView) findViewById(R.id.account_wallet_banner);

        titleText = (TextView) findViewById(R.id.integral_coupon_title);
        scoreTitleDisableText = (TextView) findViewById(R.id.integral_coupon_score_title_disable);
        addText = (TextView) findViewById(R.id.integral_coupon_add);
        scoreText = (TextView) findViewById(R.id.integral_coupon_score);
        introduceText = (TextView) findViewById(R.id.integral_coupon_introduce);
        scoreDateText = (TextView) findViewById(R.id.integral_coupon_score_date);


        subtractIcon = (ImageView) findViewById(R.id.icon_subtract);
        addIcon = (ImageView) findViewById(R.id.icon_add);
        countText = (TextView) findViewById(R.id.integral_coupon_count);
        scoreTitleText = (TextView) findViewById(R.id.integral_coupon_score_title);

        exchangeButton = (Button) findViewById(R.id.integral_coupon_change);
        // Any isExchange value other than "1" greys the button. ExchangeClickListener checks the
        // same value and ignores clicks in that case.
        if (!"1".equals(couponProduct.getIsExchange())) {
            exchangeButton.setBackgroundResource(R.drawable.commit_red_bg_gray);
        }
        // Looks up the same id as scoreTitleDisableText, so both fields refer to one view.
        disabledTitleText = (TextView) findViewById(R.id.integral_coupon_score_title_disable);


    }

    private void fillData() {

        titleText.setText(couponProduct.getBrief());
        addText.setText("加息" + couponProduct.getRate() + "%");
        scoreText.setText(couponProduct.getScore() + "牛积分");
        scoreTitleText.setText(couponProduct.getScore());
        introduceText.setText(couponProduct.getNote());
        scoreDateText.setText(couponProduct.getGmtStart() + "至" + couponProduct.getGmtEnd());

        countText.setText(quantity + "");

        // Too few points for even one coupon: with 80 points and a score of 100, the button is
        // disabled and reads 积分不足.
        if (totalScore < Integer.valueOf(couponProduct.getScore()).intValue()) {
            exchangeButton.setClickable(false);
            exchangeButton.setEnabled(false);
            exchangeButton.setBackgroundResource(R.drawable.commit_red_bg_gray);
            exchangeButton.setText("积分不足");
        }

        // colorType picks the banner image, the colour name and the score title colours. Type 4
        // marks an event-only coupon: it replaces the texts, disables the button and hides the
        // bottom layout, so it cannot be exchanged here.
        switch (Integer.valueOf(couponProduct.getColorType())) {
            case 1:
                bannerImage.setImageResource(R.mipmap.coupon_detail_blue);
                colorName = "蓝色";
                scoreTitleText.setTextColor(getResources().getColor(R.color.asset_detail_blue));
                scoreTitleDisableText.setTextColor(getResources().getColor(R.color.asset_detail_blue));
                break;

            case 2:
                bannerImage.setImageResource(R.mipmap.coupon_detail_yellow);
                colorName = "黄色";
                scoreTitleText.setTextColor(getResources().getColor(R.color.asset_detail_yellow2));
                scoreTitleDisableText.setTextColor(getResources().getColor(R.color
                        .asset_detail_yellow2));
                break;

            case 3:
                bannerImage.setImageResource(R.mipmap.coupon_detail_orange);
                colorName = "橙色";
                scoreTitleText.setTextColor(getResources().getColor(R.color.asset_detail_orange2));
                scoreTitleDisableText.setTextColor(getResources().getColor(R.color.asset_detail_orange2));
                break;

            case 4:
                bannerImage.setImageResource(R.mipmap.coupon_detail_red);
                colorName = "红色";
                scoreTitleText.setTextColor(getResources().getColor(R.color.asset_detail_red2));
                scoreTitleDisableText.setTextColor(getResources().getColor(R.color.asset_detail_red2));
                scoreText.setText("活动专属");
                scoreTitleText.setText("活动");
                disabledTitleText.setText("专属");
                exchangeButton.setClickable(false);
                exchangeButton.setEnabled(false);
                findViewById(R.id.layout_bottom).setVisibility(View.GONE);
                scoreDateText.setText("不可使用积分兑换，参与活动获得后可直接使用。");
                addText.setText("牛钱包加息" + couponProduct.getRate() + "%");
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        subtractIcon.setOnClickListener(new StepDownClickListener(this));
        addIcon.setOnClickListener(new StepUpClickListener(this));
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
    }

    final void showUseConfirmDialog() {
        useDialog = new CouponUseDialog(this);
        useDialog.setCanceledOnTouchOutside(false);
        useDialog.show();
        useDialog.name.setText(getString(R.string.integral_coupon_use_title));
        // Fills the template placeholders. {1} is the total points, so 3 coupons at 100 points
        // each gives 300; {2} is the quantity and {3} the colour name.
        useDialog.content.setText(getString(R.string.integral_coupon_use_content)
                .replace("{1}", ((quantity * Integer.valueOf(couponProduct.getScore()).intValue()) + ""))
                .replace("{2}", quantity + "")
                .replace("{3}", colorName));
        // Cancel only dismisses this dialog; sure sends the exchange request.
        useDialog.cancel.setOnClickListener(new DismissDialogListener(this));
        useDialog.sure.setOnClickListener(new ConfirmExchangeClickListener(this));
    }

    final void showUseSuccessDialog() {
        successDialog = new CouponUseSuccessDialog(this);
        successDialog.setCanceledOnTouchOutside(false);
        DialogUtil.showDialog(successDialog, this);
        successDialog.name.setText(getString(R.string.integral_coupon_use_success_title));
        // The success text uses the same {2} and {3} placeholders as the confirm text, but no
        // point total.
        successDialog.content.setText(getString(R.string.integral_coupon_use_success_content)
                .replace("{2}", quantity + "")
                .replace("{3}", colorName));
        // The dialog's button leads to the user's coupon list.
        successDialog.sure.setOnClickListener(new GoToCouponClickListener(this));
    }

    /**
     * Called by ExchangeCallback after the new total has been stored; it has no body here.
     */
    final void onExchangeFinished() {
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_integral_coupon);
        setTitle(getResources().getString(
                R.string.integral_coupon_title1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The product must be present, because bindViews and fillData dereference it right away.
        couponProduct = (CouponProductBean) intent.getSerializableExtra("couponProductBean");
        // A missing extra means 0 points, which leaves the button disabled for any product with a
        // positive score.
        totalScore = (int) intent.getIntExtra("totalScore", 0);
        // Order matters: bindViews reads couponProduct, fillData sets texts on the views bindViews
        // found, and bindListeners attaches to those same views.
        bindViews();
        fillData();
        bindListeners();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Done on resume rather than create, so the guide check repeats each time the screen comes
        // back to the front.
        initViews();
    }

}
