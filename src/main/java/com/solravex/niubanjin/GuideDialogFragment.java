/*
 * Shows a full-image guide chosen by RewardType, if the flags stored in ConfigStore and two static
 * step flags allow it. showIfNeeded checks the flags, picks the image, shows the dialog and clears
 * the one-time flag of the first score, coupon or save guide. GuideClickListener then changes the
 * flags when a button is pressed and reports to the ActionCallback. The image and type are saved
 * in the instance state, and onCreateView reloads prefs when a recreated dialog never went through
 * showIfNeeded.
 */
package com.solravex.niubanjin;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solravex.niubanjin.utils.ConfigStore;

public class GuideDialogFragment extends  DialogFragment {
    private static final String TAG = GuideDialogFragment.class.getSimpleName();

    /**
     * Drawable id drawn on the next button; 0 until showIfNeeded or the saved state sets it.
     */
    private int guideImage;

    private ImageView nextButton;

    private ImageView closeButton;

    /**
     * Package-private so GuideClickListener can read prefs, listener and type; showIfNeeded sets
     * prefs and type.
     */
    ConfigStore prefs;

    ActionCallback listener;
    RewardType type;


    public GuideDialogFragment() {
        // The style must be set before the dialog is created, and this no-arg constructor is also
        // the one used to recreate the fragment.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConfirmDialog);
    }

    public static GuideDialogFragment newInstance() {
        GuideDialogFragment instance = new GuideDialogFragment();
        return instance;
    }

    /**
     * Show this dialog through here: it sets prefs and type, which GuideClickListener reads.
     * context must be an android.support.v4.app.FragmentActivity or the cast throws.
     */
    public void showIfNeeded(Context context, RewardType type) {
        this.prefs = ConfigStore.getInstance(context);
        this.type = type;

        // Defaults to true; once a score or coupon guide is closed it is saved false, and no type
        // shows again, save included.
        if (!prefs.getBoolean("guide_enable", true)) {
            return;
        }

        // Both series default to off; next on score_3 or score_4 turns the coupon series on and
        // the score series off.
        boolean enableScoreReward = prefs.getBoolean("guide_score_enable", false);
        boolean enableCouponReward = prefs.getBoolean("guide_coupon_enable", false);

        switch (type) {
            case score:
                // The one-time flag is cleared right after show, so the first score guide appears
                // once even if no button is pressed.
                if (prefs.getBoolean("guide_score", true) && enableScoreReward) {
                    guideImage = R.mipmap.guide_score;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "score");
                    prefs.saveBoolean("guide_score", false);
                }
                break;
            case score_1:
                // The numbered score steps depend on ConfigStore.enableDebug, which next on the
                // first score guide sets and close clears. E.g., score then next, and a later
                // score_1 call shows guide_score_1.
                if (ConfigStore.enableDebug && enableScoreReward) {
                    guideImage = R.mipmap.guide_score_1;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "score");
                }
                break;
            case score_2:
                if (ConfigStore.enableDebug && enableScoreReward) {
                    guideImage = R.mipmap.guide_score_2;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "score");
                }
                break;
            case score_3:
                if (ConfigStore.enableDebug && enableScoreReward) {
                    guideImage = R.mipmap.guide_score_3;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "score");
                }
                break;
            case score_4:
                if (ConfigStore.enableDebug && enableScoreReward) {
                    guideImage = R.mipmap.guide_score_4;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "score");
                }
                break;

            case coupon:
                // Mirrors score: guide_coupon is the one-time flag, and ConfigStore.offlineMode
                // gates coupon_1 to coupon_4.
                if (prefs.getBoolean("guide_coupon", true) && enableCouponReward) {
                    guideImage = R.mipmap.guide_coupon;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "coupon");
                    prefs.saveBoolean("guide_coupon", false);
                }
                break;
            case coupon_1:
                if (ConfigStore.offlineMode && enableCouponReward) {
                    guideImage = R.mipmap.guide_coupon_1;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "coupon");
                }
                break;
            case coupon_2:
                if (ConfigStore.offlineMode && enableCouponReward) {
                    guideImage = R.mipmap.guide_coupon_2;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "coupon");
                }
                break;
            case coupon_3:
                if (ConfigStore.offlineMode && enableCouponReward) {
                    guideImage = R.mipmap.guide_coupon_3;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "coupon");
                }
                break;
            case coupon_4:
                if (ConfigStore.offlineMode && enableCouponReward) {
                    guideImage = R.mipmap.guide_coupon_4;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "coupon");
                }
                break;
            case save:
                // With a stored uid the save guide is marked as seen without being shown;
                // otherwise it shows once and its flag is cleared.
                if (prefs.getUid() != null) {
                    prefs.saveBoolean("guide_save", false);
                } else if (prefs.getBoolean("guide_save", true)) {
                    guideImage = R.mipmap.guide_save;
                    this.show(((android.support.v4.app.FragmentActivity) context).getFragmentManager(), "save");
                    prefs.saveBoolean("guide_save", false);
                }
                break;
        }
    }

    private final View.OnClickListener clickListener = new GuideClickListener(this);

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("guide_image", guideImage);
        outState.putSerializable("guide_type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            guideImage = savedInstanceState.getInt("guide_image", guideImage);
            // A type set by showIfNeeded on this instance takes priority over the saved one.
            if (type == null) {
                type = (RewardType) savedInstanceState.getSerializable("guide_type");
            }
        }
        // A recreated dialog never ran showIfNeeded, and GuideClickListener needs prefs to save
        // flags.
        if (prefs == null) {
            prefs = ConfigStore.getInstance(getActivity());
        }
        View view = inflater.inflate(R.layout.dialog_guide, container);

        nextButton = (ImageView) view.findViewById(R.id.btn_next);
        nextButton.setImageResource(guideImage);
        nextButton.setOnClickListener(clickListener);

        closeButton = (ImageView) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(clickListener);

        return view;
    }
}
