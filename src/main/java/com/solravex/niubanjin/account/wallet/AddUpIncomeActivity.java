/*
 * Shows the wallet's accumulated income: a formatted total profit from ConfigStore at the top and
 * a ListView of AssetDetailBean records below it. On start it fills the list from JSON cached
 * under "detail_income" if any is stored, then posts page 1 to the wallet profit list path, and
 * AddUpIncomeResponseHandler receives the reply. refreshList parses a JSON array into the details
 * list that the adapter reads, and puts a placeholder view in place of the list when the array is
 * empty.
 */
package com.solravex.niubanjin.account.wallet;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AssetDetailBean;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.utils.PlaceholderViews;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AddUpIncomeActivity extends BaseActivity2{
    private TextView incomeTextView;
    private String accountId;
    private ListView listView;
    /**
     * This one list instance is shared with the adapter, so refreshList must change its contents
     * rather than replace it.
     */
    private List<AssetDetailBean> details = new ArrayList();
    private int pageNum = 1;
    private AssetDetailAdapter adapter;
    LoadingDialog loadingDialog;
    LinearLayout listContainer;
    String jsonCache;
    PlaceholderViews emptyViewHelper;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.account_add_up_income);
        this.listView = ((ListView)findViewById(R.id.account_add_up_income_listview));
        this.incomeTextView = ((TextView)findViewById(R.id.account_add_up_income));
        this.emptyViewHelper =  PlaceholderViews.getInstance(this);
        this.listContainer = (LinearLayout)findViewById(R.id.account_add_up_income_listview_linearLayout);
        showIncomeTotal();
        // The adapter is attached before the cache is read, so refreshList can notify it straight
        // away.
        this.adapter = new AssetDetailAdapter(this, details);
        listView.setAdapter(this.adapter);
        jsonCache = FileCache.getInstance().getAsString("detail_income");
        if (jsonCache != null) {
        	// Cached data is shown first and then replaced by whatever the network request
        	// returns, so the screen is not blank while it waits.
        	refreshList(jsonCache);
        }
        requestIncomeList();
        setTitle(getResources().getString(R.string.account_add_up_income_disable));
    }

    /**
     * Amounts are strings with an optional leading "+", which is removed before parsing; for
     * example "+12.50" and "8" give a maximum of 12.5. An empty list throws at get(0), and a
     * non-numeric amount throws NumberFormatException.
     */
    Float findMaxAmount(List<AssetDetailBean> details) {
    	Float max = Float.valueOf(((AssetDetailBean) details.get(0)).getAmount().replace("+", ""));
    	for (int i = 0; i < details.size(); i++) {
    		if (max.floatValue() < Float.valueOf(((AssetDetailBean) details.get(i)).getAmount()
    				.replace("+", "")).floatValue()) {
    			max = Float.valueOf(((AssetDetailBean) details.get(i)).getAmount()
    					.replace("+", ""));
    		}
    	}
 		return max;
    }
    
    final void refreshList(String json) {
        TypeToken tt = new AssetDetailListTypeToken(this);
        List bankCardBeans = (List) new Gson().fromJson(json, tt.getType());
        // An empty result swaps in the placeholder view, a non-empty one puts the list back,
        // and the list is always cleared and refreshed.
        if (bankCardBeans.size() == 0) {
        	emptyViewHelper.replaceContent(listContainer, emptyViewHelper.getEmptyView());
        } else {
        	emptyViewHelper.replaceContent(listContainer, listView);
        }
        // Contents are swapped in place so the adapter, which holds the same list, sees the new
        // rows once notified.
        details.clear();
        details.addAll(bankCardBeans);
        adapter.notifyDataSetChanged();
	}

    /**
     * Despite its name, this only stores the formatted wallet total profit in accountId, which
     * showIncomeTotal then displays.
     */
    private void initViews()
    {
        this.accountId =AppHelper.formatMoney(ConfigStore.getInstance(this).getWalletTotalProfit()+"");
    }

    private void showIncomeTotal() {
        initViews();
        this.incomeTextView.setText(MoneyFormat.formatAmount(this.accountId));
    }

    private void requestIncomeList()
    {
        FormEncodingBuilder params = new FormEncodingBuilder();
        // pageNum is never changed here, so this always asks for the first page.
        params.add("pageNum", this.pageNum+"");
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
        ApiPaths.post(ApiPaths.walletProfitListPath, params, new AddUpIncomeResponseHandler(this));
    }

}
