/*
 * Two-tab screen for invitation records: a ViewPager holds the success and fail fragments, and a
 * radio group acts as the tab bar. Pager and tabs are kept in step both ways. onPageSelected
 * checks the matching radio button, and RecordTabCheckListener moves the pager and recolours the
 * tabs when a button is checked. The fragments read their rows from the file cache, while the list
 * strings from the intent are kept in public fields.
 */
package com.solravex.niubanjin.account.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener
{

	ViewPager pager;
	private RadioGroup tabGroup;
	RadioButton successTab, failTab;
	/**
	 * Index 0 is the success fragment and index 1 the fail fragment. The pager adapter and both
	 * tab handlers rely on this order.
	 */
	List<Fragment> fragments;
	private InviteRecordPagerAdapter pagerAdapter;
	public String successListString;
	public String failListString;

	private void initViews()
	{
		pager = (ViewPager) findViewById(R.id.invite_record_viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.invite_record_radiogroup1);
		successTab = (RadioButton) findViewById(R.id.invite_record_radiobutton1);
		failTab = (RadioButton) findViewById(R.id.invite_record_radiobutton2);

		pager.setOnPageChangeListener(this);
	}

	private void bindListeners()
	{
		tabGroup.setOnCheckedChangeListener(new RecordTabCheckListener(this));
	}

	private void initFragments()
	{
		fragments = new ArrayList<Fragment>();
		fragments.add(new InviteSuccessFragment());
		fragments.add(new InviteFailFragment());
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		if (position == 0)
		{
			successTab.setChecked(true);
		}
		else if (position == 1)
		{
			failTab.setChecked(true);
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.invite_record_main);
		setTitle(getResources().getString(R.string.account2_invite));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fail list arrives under the extra key successFailListString, which is the key
		// InviteRecordClickListener writes.
		successListString = getIntent().getStringExtra("successListString");
		failListString = getIntent().getStringExtra("successFailListString");
		// The fragments are built before the pager adapter is created, because the adapter reads
		// this list for its count and items.
		initFragments();
		initViews();
		bindListeners();
		pagerAdapter = new InviteRecordPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// When this changes the checked state, the group's check listener runs, selecting page 0
		// and setting the initial tab colours.
		successTab.setChecked(true);
	}

}
