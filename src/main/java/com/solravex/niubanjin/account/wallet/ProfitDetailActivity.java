/*
 * Shows the user's earnings: four formatted amounts in text views and a ring chart of the wallet,
 * deposit and other profit shares. onCreate sets up the chart once. Every onResume rereads the
 * stored profit strings from the application's configStore, fills the texts and rebuilds the chart
 * data, so the screen shows the latest values each time it returns. A fourth chart slot fills the
 * ring only when all three amounts are zero.
 */
package com.solravex.niubanjin.account.wallet;

import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.e.a_2;
import com.github.mikephil.charting.e.f;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;

/**
 * 收益详情
 */
public class ProfitDetailActivity extends BaseActivity2 {
	private PieChart chart;
	private int[] colors = new int[] { -22527, -10176264, -6696447 };
	private App app;
	private TextView totalProfitText;
	private TextView walletProfitText;
	private TextView depositProfitText;
	private TextView otherProfitText;

	private void showProfitChart(long walletProfit, long depositProfit,
			long otherProfit) {
		buildChartData(walletProfit, depositProfit, otherProfit);

		chart.a(1500, 1500);

		chart.getLegend().a(f.NONE);
	}

	private void buildChartData(long walletProfit, long depositProfit,
			long otherProfit) {
		// Slots 0 to 2 carry the wallet, deposit and other profit, in the same order as the first
		// three colours below; slot 3 is the placeholder.
		ArrayList<l> entries = new ArrayList<l>();
		entries.add(new l(walletProfit, 0));
		entries.add(new l(depositProfit, 1));
		entries.add(new l(otherProfit, 2));
		// 全部为 0 时用灰色占位扇区填满饼图
		if (walletProfit == 0 && depositProfit == 0 && otherProfit == 0) {
			// With inputs 0, 0, 0 this slot holds 1 and so is the whole ring at 100%.
			entries.add(new l(1f, 3));
		} else {
			// With inputs 1250, 0, 250 this slot holds 0 and takes no space, so the ring splits
			// about 83% and 17%.
			entries.add(new l(0f, 3));
		}
		// empty labels
		ArrayList<String> labels = new ArrayList<String>();
		// One empty label for each of the four slots.
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");

		o dataSet = new o(entries, "");
		dataSet.a(3f);

		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colours are listed in slot order; the fourth value belongs to the placeholder slot.
		colors.add(-22527);
		colors.add(-10176264);
		colors.add(-6696447);
		colors.add(-1710619);
		dataSet.a(colors);

		n data = new n(labels, dataSet);
		chart.setData(data);

		chart.a((a_2[]) null);

		chart.invalidate();
	}

	private void initViews() {
		// Runs after super.onCreate returns, so the layout holding chart1 must be set by then;
		// these settings hold for every later data rebuild.
		chart = (PieChart) findViewById(R.id.chart1);
		chart.setHoleColorTransparent(true);
		chart.setHoleRadius(75f);
		chart.setDrawYValues(false);
		chart.setRotationAngle(0);
		chart.setDescription("");
		// Slice sizes depend only on the ratio of the inputs, so the times-100 scaling in
		// refreshProfitViews changes nothing visible.
		chart.setUsePercentValues(true);
	}

	private void refreshProfitViews() {
		totalProfitText.setText(MoneyFormat.formatAmount(app.configStore.getTotalProfit()));
		walletProfitText.setText(MoneyFormat.formatAmount(app.configStore.getWalletTotalProfit()));
		depositProfitText.setText(MoneyFormat.formatAmount(app.configStore.getDepositTotalProfit()));
		otherProfitText.setText(MoneyFormat.formatAmount(app.configStore.getOtherProfit()));

		// Each stored string is parsed to float, scaled by 100 and truncated to long, e.g. "12.5"
		// becomes 1250; a non-numeric string makes Float.parseFloat throw NumberFormatException.
		showProfitChart(
				(long) (Float.parseFloat(app.configStore.getWalletTotalProfit()) * 100),
				(long) (Float.parseFloat(app.configStore.getDepositTotalProfit()) * 100),
				(long) (Float.parseFloat(app.configStore.getOtherProfit()) * 100));
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_profit_detail);
		setTitle(getString(R.string.title_activity_profit_detail));

		app = (App) getApplication();

		totalProfitText = (TextView) findViewById(R.id.totalProfitAmount);
		walletProfitText = (TextView) findViewById(R.id.walletProfitAmount);
		depositProfitText = (TextView) findViewById(R.id.depositProfitAmount);
		otherProfitText = (TextView) findViewById(R.id.otherProfitAmount);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreate rereads the stored profits every time the screen
		// comes back.
		refreshProfitViews();
	}
}
