/*
 * Reports Integer.MAX_VALUE items so the gallery keeps scrolling, and maps each position to page
 * position % gallery.count. Remainders 0 to 2 have their own page, and every other remainder uses
 * the fourth. Each page view is inflated once, stored in a gallery field and reused for all its
 * positions. The figures are refilled from ConfigStore on every getView. All rows share
 * gallery.clickListener, so taps reach the gallery's listener.
 */
package com.solravex.niubanjin.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;

/**
 * Serves MyAdGallery2's four summary pages (wallet, asset, profit, deposit) round and round:
 * position p shows page p % count, filled with the stored figures, its rows wired to the gallery.
 */
class GalleryAdapter extends BaseAdapter {
    final MyAdGallery2 gallery;

    GalleryAdapter(MyAdGallery2 gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getCount() {
        // Positions never wrap back to 0; they are reduced with % gallery.count wherever a page is
        // needed.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // gallery.count must be above zero, since % by zero throws. With count 4, position 9 gives
        // 1, the asset page.
        return position % gallery.count;
    }

    @Override
    public long getItemId(int position) {
        // The raw position is used, so ids stay distinct while pages repeat.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigStore store = ConfigStore.getInstance(gallery.getContext());
        // convertView is ignored and the page's stored view is returned, so one view object serves
        // every position of that page.
        switch (position % gallery.count) {
            case 0:
                // Inflated only on first use; later calls just refresh its three numbers.
                if (gallery.firstItemView == null) {
                    gallery.firstItemView = inflate(R.layout.account_gallery_wallet, parent,
                            R.id.wallet_total_amount_layout, R.id.wallet_usable_amount_layout,
                            R.id.wallet_frozen_amount_layout, R.id.wallet_look_layout);
                }
                // Values are read again on each call, so a page that comes back into view shows
                // the latest stored figures.
                fill(gallery.firstItemView, R.id.wallet_total_amount, store.getWalletTotalAssets(),
                        R.id.wallet_usable_amount, store.getWalletUsableAssets(),
                        R.id.wallet_frozen_amount, store.getWalletFrozenAssets());
                return gallery.firstItemView;
            case 1:
                if (gallery.secondItemView == null) {
                    gallery.secondItemView = inflate(R.layout.account_gallery_asset, parent,
                            R.id.asset_total_amount_layout, R.id.asset_usable_amount_layout,
                            R.id.asset_frozen_amount_layout, R.id.asset_look_layout);
                }
                fill(gallery.secondItemView, R.id.asset_total_amount, store.getTotalAssets(),
                        R.id.asset_usable_amount, store.getBalanceUsableAssets(),
                        R.id.asset_frozen_amount, store.getBalanceFrozenAssets());
                return gallery.secondItemView;
            case 2:
                if (gallery.thirdItemView == null) {
                    gallery.thirdItemView = inflate(R.layout.account_gallery_profit, parent,
                            R.id.profit_total_amount_layout, R.id.profit_yesterday_amount_layout,
                            R.id.profit_today_amount_layout, R.id.profit_look_layout);
                }
                fill(gallery.thirdItemView, R.id.profit_total_amount, store.getTotalProfit(),
                        R.id.profit_yesterday_amount, store.getYesterdayProfit(),
                        R.id.profit_today_amount, store.getTodayProfit());
                return gallery.thirdItemView;
            // Remainder 3 lands here, and so would any higher remainder if count were larger.
            default:
                if (gallery.fourthItemView == null) {
                    gallery.fourthItemView = inflate(R.layout.account_gallery_deposit, parent,
                            R.id.deposit_total_amount_layout, R.id.deposit_profit_amount_layout,
                            R.id.deposit_ransom_amount_layout, R.id.deposit_look_layout);
                }
                fill(gallery.fourthItemView, R.id.deposit_total_amount, store.getDepositTotalAssets(),
                        R.id.deposit_profit_amount, store.getDepositTotalProfit(),
                        R.id.deposit_ransom_amount, store.getDepositFrozenAssets());
                return gallery.fourthItemView;
        }
    }

    /**
     * Inflated without attaching, leaving that to the gallery. Each listed row id must exist in
     * the layout, or findViewById returns null.
     */
    private View inflate(int layout, ViewGroup parent, int... rows) {
        View view = LayoutInflater.from(gallery.getContext()).inflate(layout, parent, false);
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(gallery.clickListener);
        }
        return view;
    }

    /**
     * Takes three pairs of TextView id and text and sets each text.
     */
    private static void fill(View page, int id1, String v1, int id2, String v2, int id3, String v3) {
        ((TextView) page.findViewById(id1)).setText(v1);
        ((TextView) page.findViewById(id2)).setText(v2);
        ((TextView) page.findViewById(id3)).setText(v3);
    }
}
